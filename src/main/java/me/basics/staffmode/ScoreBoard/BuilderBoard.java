/*
 * Builder-sidebar task ids, kept in their own static map so they never mix with the other sidebar
 * kinds.
 */
package me.basics.staffmode.ScoreBoard;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BuilderBoard extends BoardTaskID {

    private static final Map<UUID, Integer> ids = new HashMap<>();

    public BuilderBoard(UUID uuid) {
        super(ids, uuid);
    }
}
