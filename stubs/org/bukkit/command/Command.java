// Host stand-in: a command of the Bukkit API.
package org.bukkit.command;

public abstract class Command {
}
