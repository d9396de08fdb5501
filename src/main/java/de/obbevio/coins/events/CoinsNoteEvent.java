/*
 * A cancellable Bukkit event that carries a player UUID and a String note instead of an amount.
 * Listeners may replace the note but not the UUID. The cancelled flag begins at the value passed
 * to the constructor.
 */
package de.obbevio.coins.events;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * The handler list is created with the class, so it exists before Bukkit first calls
 * getHandlerList() during listener registration.
 */
public class CoinsNoteEvent extends Event implements Cancellable {
    private static HandlerList handlers = new HandlerList();
    private UUID playerId;
    private String note;
    private boolean cancelled;

    public CoinsNoteEvent(UUID playerId, String note, boolean cancelled) {
        this.playerId = playerId;
        this.note = note;
        this.cancelled = cancelled;
    }

    /**
     * Looked up from the UUID each time it is called, so the result is null once that player has
     * gone offline.
     */
    public Player getPlayer() {
        return Bukkit.getPlayer(this.playerId);
    }

    public UUID getPlayerId() {
        return this.playerId;
    }

    public String getNote() {
        return this.note;
    }

    /**
     * Lets a listener replace the text, so later listeners and the firing code see the new note.
     */
    public void setNote(String note) {
        this.note = note;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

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
