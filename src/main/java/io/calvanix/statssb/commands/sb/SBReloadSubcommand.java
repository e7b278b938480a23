/*
 * Reloads the plugin's files, calls onReload, then redraws the holograms so they pick up the new
 * settings. Requires the RELOAD permission.
 */
package io.calvanix.statssb.commands.sb;

import io.calvanix.statssb.StatsSB;
import io.calvanix.statssb.commands.Subcommand;
import io.calvanix.statssb.utils.Permission;
import io.calvanix.statssb.utils.files.MessageHandler;
import io.calvanix.statssb.utils.files.MessageHandler.Message;

import org.bukkit.command.CommandSender;

public class SBReloadSubcommand implements Subcommand {

    private final StatsSB plugin;

    public SBReloadSubcommand(StatsSB plugin) {
        this.plugin = plugin;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (!Permission.hasPermission(sender, Permission.RELOAD)) {
            sender.sendMessage(MessageHandler.getMessage(Message.NO_PERMISSION));
            return;
        }
        // The files are reloaded first so that the later steps read the freshly loaded config.
        plugin.reloadFileUtils();
        plugin.onReload();
        plugin.getHologramManager().update();
        sender.sendMessage(MessageHandler.getMessage(Message.RELOAD_SUCCESSFUL));
    }
}
