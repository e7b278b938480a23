// Host stand-in: an event's handler list; the stand-in's PluginManager keeps the handlers itself.
package org.bukkit.event;

public class HandlerList {
}
