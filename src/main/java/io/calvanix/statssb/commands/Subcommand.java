/*
 * A command branch, run with the sender and its remaining arguments.
 */
package io.calvanix.statssb.commands;

import org.bukkit.command.CommandSender;

public interface Subcommand {

    void execute(CommandSender sender, String[] args);
}
