// Stand-in for Bukkit's PluginManager: registers listeners and delivers events to them.
package org.bukkit.plugin;

import java.lang.reflect.Method;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public class PluginManager {

    public void callEvent(Event event) {
        event.getHandlers().call(event);
    }

    /** Puts each @EventHandler method on the HandlerList of the event type it takes. */
    public void registerEvents(Listener listener, Plugin plugin) {
        // The plugin is ignored; Bukkit throws if it is not enabled.
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                method.setAccessible(true);
                try {
                    HandlerList handlers = (HandlerList) method.getParameterTypes()[0].getMethod("getHandlerList").invoke(null);
                    handlers.register(event -> {
                        try {
                            method.invoke(listener, event);
                        } catch (ReflectiveOperationException e) {
                            // Bukkit instead logs a handler's exception and goes on.
                            throw new IllegalStateException(e);
                        }
                    });
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
    }
}
