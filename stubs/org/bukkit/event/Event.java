// Host stand-in: a Bukkit event. The stand-in dispatches by type, so only events for other plug-ins keep a list.
package org.bukkit.event;

public abstract class Event {

    public HandlerList getHandlers() {
        return new HandlerList();
    }
}
