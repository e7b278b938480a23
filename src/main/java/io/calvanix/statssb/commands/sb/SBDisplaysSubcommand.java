/*
 * Lists every saved leaderboard hologram, one message per entry, to senders that hold the DISPLAYS
 * permission.
 */
package io.calvanix.statssb.commands.sb;

import io.calvanix.statssb.StatsSB;
import io.calvanix.statssb.commands.Subcommand;
import io.calvanix.statssb.utils.Permission;
import io.calvanix.statssb.utils.files.MessageHandler;
import io.calvanix.statssb.utils.files.MessageHandler.Message;

import org.bukkit.command.CommandSender;

public class SBDisplaysSubcommand implements Subcommand {

    private final StatsSB plugin;

    public SBDisplaysSubcommand(StatsSB plugin) {
        this.plugin = plugin;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (!Permission.hasPermission(sender, Permission.DISPLAYS)) {
            sender.sendMessage(MessageHandler.getMessage(Message.NO_PERMISSION));
            return;
        }
        // The entries come from the holograms file, not the live holograms, so saved entries are
        // listed even when none are shown in the world.
        plugin.getHologramManager().getDisplays().forEach(sender::sendMessage);
    }
}
