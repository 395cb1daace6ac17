package me.basics.staffmode.ScoreBoard;

import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;

/**
 * The scheduler task id of one kind of sidebar for one player. Each kind keeps its ids in its own map
 * by UUID, so a new object for the same player knows the id that the running task stored.
 */
abstract class BoardTaskID {

    private final Map<UUID, Integer> ids;
    private final UUID uuid;

    BoardTaskID(Map<UUID, Integer> ids, UUID uuid) {
        this.ids = ids;
        this.uuid = uuid;
    }

    public boolean hasID() {
        return ids.containsKey(uuid);
    }

    public void setID(int id) {
        ids.put(uuid, id);
    }

    /**
     * Cancels the task and forgets its id.
     */
    public void stop() {
        Integer id = ids.remove(uuid);
        if (id != null) {
            Bukkit.getScheduler().cancelTask(id);
        }
    }
}
