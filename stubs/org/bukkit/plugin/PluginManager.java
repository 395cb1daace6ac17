// Stand-in for the Bukkit server API (org.bukkit.plugin.PluginManager): finds a listener's @EventHandler
// methods and calls each with the events of its parameter's type; an exception is logged, as a server does.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

    private record Handler(Listener listener, Method method, Plugin plugin) {
    }

    private final List<Handler> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        // Finds only public methods and calls them in no priority order; Bukkit also takes
        // non-public handlers, orders them by EventPriority and honours ignoreCancelled.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                handlers.add(new Handler(listener, method, plugin));
            }
        }
    }

    public void callEvent(Event event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            if (!handler.method.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException e) {
                Bukkit.getServer().log("Could not pass event " + event.getClass().getSimpleName() + " to "
                        + handler.plugin.getName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
