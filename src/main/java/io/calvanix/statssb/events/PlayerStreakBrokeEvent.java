package io.calvanix.statssb.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called when a death ends a kill streak. Either player is null when offline; streak is the broken value.
 */
public class PlayerStreakBrokeEvent extends Event {

    private static final HandlerList handlers = new HandlerList();
    private final Player killer;
    private final Player victim;
    private final int streak;

    public PlayerStreakBrokeEvent(Player killer, Player victim, int streak) {
        this.killer = killer;
        this.victim = victim;
        this.streak = streak;
    }

    public Player getKiller() {
        return killer;
    }

    public Player getVictim() {
        return victim;
    }

    public int getStreak() {
        return streak;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
