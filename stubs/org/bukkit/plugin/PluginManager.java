// Stand-in for the Bukkit API: hands each event to the @EventHandler methods that take its type.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        for (final Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) handlers.add(Map.entry(listener, method));
        }
    }

    /**
     * Handlers run in registration order here; Bukkit orders them by EventHandler priority.
     */
    public void callEvent(Object event) {
        handlers.forEach(handler -> {
            if (!handler.getValue().getParameterTypes()[0].isInstance(event)) return;
            try {
                handler.getValue().invoke(handler.getKey(), event);
            } catch (ReflectiveOperationException e) {
                Bukkit.getLogger().log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName(), e.getCause());
            }
        });
    }
}
