/*
 * A cancellable Bukkit event carrying a player UUID and an int amount, both replaceable by
 * listeners. The cancelled flag starts at the constructor's argument. The no-argument Event
 * constructor marks it as synchronous.
 */
package de.obbevio.coins.events;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class CoinsRemoveEvent extends Event implements Cancellable {

    /**
     * One list for all instances, since Bukkit registers listeners via getHandlerList and
     * getHandlers must return the same object.
     */
    private static final HandlerList handlers = new HandlerList();
    private UUID playerId;
    private int amount;
    private boolean cancelled;

    public CoinsRemoveEvent(UUID playerId, int amount, boolean cancelled) {
        this.playerId = playerId;
        this.amount = amount;
        this.cancelled = cancelled;
    }

    /**
     * Looked up from the UUID each call; null when that player is not online.
     */
    public Player getPlayer() {
        return Bukkit.getPlayer(playerId);
    }

    public UUID getPlayerId() {
        return playerId;
    }

    public void setPlayerId(UUID playerId) {
    	this.playerId = playerId;
    }

    public int getAmount() {
        return amount;
    }
    
    public void setAmount(int amount) {
    	this.amount = amount;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
