/*
 * Replies with the SB_INFO text, with %version% replaced by the version from the plugin
 * description. It checks no permission and ignores all arguments.
 */
package io.calvanix.statssb.commands.sb;

import io.calvanix.statssb.StatsSB;
import io.calvanix.statssb.commands.Subcommand;
import io.calvanix.statssb.utils.files.MessageHandler;
import io.calvanix.statssb.utils.files.MessageHandler.Message;

import org.bukkit.command.CommandSender;

public class SBBaseCommand implements Subcommand {

    private final StatsSB plugin;

    public SBBaseCommand(StatsSB plugin) {
        this.plugin = plugin;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        sender.sendMessage(MessageHandler.getMessage(Message.SB_INFO).replace("%version%", plugin.getDescription().getVersion()));
    }
}
