// Stand-in for the Bukkit server API (org.bukkit.event.Event): every event here can be cancelled; the
// server reads it only for those its console acts on.
package org.bukkit.event;

public abstract class Event {

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
