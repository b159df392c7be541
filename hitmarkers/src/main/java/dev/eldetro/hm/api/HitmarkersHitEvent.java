package dev.eldetro.hm.api;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called before a hit's feedback is sent; cancelling it stops both message and sound.
 */
public class HitmarkersHitEvent extends Event implements Cancellable {

    private static final HandlerList HANDLERS = new HandlerList();

    private final Player shooter;
    private final LivingEntity target;
    private final boolean killshot;
    private final double distance;
    private final boolean headshot;
    private boolean cancelled = false;

    public HitmarkersHitEvent(Player shooter, LivingEntity target, boolean killshot, double distance, boolean headshot) {
        this.shooter = shooter;
        this.target = target;
        this.killshot = killshot;
        this.distance = distance;
        this.headshot = headshot;
    }

    public Player getShooter() { return shooter; }

    public LivingEntity getTarget() { return target; }

    public boolean isKillshot() { return killshot; }

    public double getDistance() { return distance; }

    public boolean isHeadshot() { return headshot; }

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }

    @Override
    public HandlerList getHandlers() { return HANDLERS; }

    public static HandlerList getHandlerList() { return HANDLERS; }
}
