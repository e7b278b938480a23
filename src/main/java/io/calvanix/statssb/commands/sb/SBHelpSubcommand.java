/*
 * Sends the HELP text to any sender, whatever the arguments, with no permission check.
 */
package io.calvanix.statssb.commands.sb;

import io.calvanix.statssb.commands.Subcommand;
import io.calvanix.statssb.utils.files.MessageHandler;
import io.calvanix.statssb.utils.files.MessageHandler.Message;

import org.bukkit.command.CommandSender;

public class SBHelpSubcommand implements Subcommand {

    @Override
    public void execute(CommandSender sender, String[] args) {
        sender.sendMessage(MessageHandler.getMessage(Message.HELP));
    }
}
