// Stand-in for Bukkit's HandlerList: the handlers registered for one event type.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class HandlerList {

    private final List<Consumer<Event>> handlers = new ArrayList<>();

    public void register(Consumer<Event> handler) {
        handlers.add(handler);
    }

    public void call(Event event) {
        handlers.forEach(handler -> handler.accept(event));
    }
}
