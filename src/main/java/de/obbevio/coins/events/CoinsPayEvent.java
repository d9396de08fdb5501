/*
 * A cancellable Bukkit event carrying a player UUID and an int amount, each replaceable by
 * listeners. The cancelled flag starts at the constructor's argument. Because the no-argument
 * Event constructor is used, the event is built as synchronous.
 */
package de.obbevio.coins.events;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class CoinsPayEvent extends Event implements Cancellable {

    /**
     * Shared by all instances; Bukkit registers listeners through getHandlerList, and getHandlers
     * returns the same list.
     */
    private static final HandlerList handlers = new HandlerList();
    private UUID playerId;
    private int amount;
    private boolean cancelled;

    public CoinsPayEvent(UUID playerId, int amount, boolean cancelled) {
        this.playerId = playerId;
        this.amount = amount;
        this.cancelled = cancelled;
    }

    /**
     * A fresh lookup on every call, so this returns null while the player is offline.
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
