// Stand-in for the Bukkit server API (org.bukkit.event.EventHandler): marks a listener method; the
// stand-in server calls it for events of its parameter's type.
package org.bukkit.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {
}
