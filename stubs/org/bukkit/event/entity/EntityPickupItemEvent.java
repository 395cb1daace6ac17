// Stand-in for the Bukkit server API (org.bukkit.event.entity.EntityPickupItemEvent).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/**
 * Carries no item, unlike Bukkit's event.
 */
public class EntityPickupItemEvent extends Event {

    private final Entity entity;

    public EntityPickupItemEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }
}
