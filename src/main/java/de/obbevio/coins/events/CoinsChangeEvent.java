/*
 * A cancellable Bukkit event with a player UUID and an int amount. SetCoinsCommand fires it with
 * the same values as its CoinsSetEvent. Unlike the other coin events, it has no setter for the
 * UUID.
 */
package de.obbevio.coins.events;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class CoinsChangeEvent extends Event implements Cancellable {

	/**
	 * One list for all instances, returned by both getHandlerList and getHandlers.
	 */
	private static HandlerList handlers = new HandlerList();

	public CoinsChangeEvent(UUID playerId, int amount, boolean cancelled) {
		this.playerId = playerId;
		this.amount = amount;
		this.cancelled = cancelled;
	}

	/**
	 * Null when the player with this UUID is not online.
	 */
	public Player getPlayer() {
		return Bukkit.getPlayer(this.playerId);
	}

	public UUID getPlayerId() { return this.playerId; }

	public int getAmount() { return this.amount; }

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public static HandlerList getHandlerList() { return handlers; }

	private UUID playerId;
	private int amount;
	private boolean cancelled;

	@Override
	public boolean isCancelled() {
		return this.cancelled;
	}

	@Override
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}
}
