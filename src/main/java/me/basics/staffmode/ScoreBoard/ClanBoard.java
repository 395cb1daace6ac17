/*
 * Clan-sidebar task ids, kept in their own static map, separate from every other sidebar kind.
 */
package me.basics.staffmode.ScoreBoard;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ClanBoard extends BoardTaskID {

    private static final Map<UUID, Integer> ids = new HashMap<>();

    public ClanBoard(UUID uuid) {
        super(ids, uuid);
    }
}
