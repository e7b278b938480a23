package io.calvanix.statssb.commands;

import io.calvanix.statssb.StatsSB;

import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Runs the subcommand that the first argument names, in any case, with the rest; else the base command
 * with all arguments.
 */
public class CommandManager implements CommandExecutor {

    private final Subcommand base;
    private final Map<String, Subcommand> subcommands;

    public CommandManager(StatsSB plugin, Subcommand base, Map<String, Subcommand> subcommands) {
        this.base = base;
        this.subcommands = subcommands;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Subcommand subcommand = args.length > 0 ? subcommands.get(args[0].toLowerCase()) : null;
        if (subcommand == null) {
            base.execute(sender, args);
        } else {
            subcommand.execute(sender, Arrays.copyOfRange(args, 1, args.length));
        }
        return true;
    }
}
