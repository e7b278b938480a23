/*
 * Creates and deletes named leaderboard holograms through the HologramManager. Checks run in this
 * order: permission, then whether HolographicDisplays is in use, then the action named by the
 * first argument in any case. A missing or unknown action gets the hologram usage text.
 */
package io.calvanix.statssb.commands.sb;

import io.calvanix.statssb.StatsSB;
import io.calvanix.statssb.commands.Subcommand;
import io.calvanix.statssb.hologram.HologramManager;
import io.calvanix.statssb.stat.StatType;
import io.calvanix.statssb.utils.Permission;
import io.calvanix.statssb.utils.files.MessageHandler;
import io.calvanix.statssb.utils.files.MessageHandler.Message;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SBHologramSubcommand implements Subcommand {

    private final StatsSB plugin;

    public SBHologramSubcommand(StatsSB plugin) {
        this.plugin = plugin;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (!Permission.hasPermission(sender, Permission.HOLOGRAM)) {
            sender.sendMessage(MessageHandler.getMessage(Message.NO_PERMISSION));
            return;
        }
        if (!plugin.isUseHolographicDisplays()) {
            sender.sendMessage(MessageHandler.getMessage(Message.HOLOGRAM_NO_HDDISPLAYS));
            return;
        }
        HologramManager holograms = plugin.getHologramManager();
        String action = args.length > 0 ? args[0].toLowerCase() : "";
        if (action.equals("create")) {
            // create needs exactly a name and a stat type after the action, e.g. create top kills;
            // any other count of arguments leaves type null.
            StatType type = args.length == 3 ? StatType.fromString(args[2]) : null;
            // The hologram is placed at the sender's own location, so only a player can create
            // one. The player check comes before the usage check, so the console always gets
            // PLAYER_REQUIRED, even with bad arguments.
            if (!(sender instanceof Player player)) {
                sender.sendMessage(MessageHandler.getMessage(Message.PLAYER_REQUIRED));
            } else if (type == null) {
                sender.sendMessage(MessageHandler.getMessage(Message.HOLOGRAM_CREATE_USAGE));
            } else if (holograms.exists(args[1])) {
                sender.sendMessage(MessageHandler.getMessage(Message.HOLOGRAM_CREATE_EXISTS).replace("%name%", args[1]));
            } else {
                holograms.create(args[1], type, player.getLocation());
                sender.sendMessage(MessageHandler.getMessage(Message.HOLOGRAM_CREATE_DONE).replace("%name%", args[1]));
            }
        } else if (action.equals("delete")) {
            // delete takes exactly one name after the action.
            if (args.length != 2) {
                sender.sendMessage(MessageHandler.getMessage(Message.HOLOGRAM_DELETE_USAGE));
            } else if (!holograms.exists(args[1])) {
                sender.sendMessage(MessageHandler.getMessage(Message.HOLOGRAM_DELETE_NOT_EXIST).replace("%name%", args[1]));
            } else {
                holograms.delete(args[1]);
                sender.sendMessage(MessageHandler.getMessage(Message.HOLOGRAM_DELETE_DONE).replace("%name%", args[1]));
            }
        } else {
            sender.sendMessage(MessageHandler.getMessage(Message.HOLOGRAM_USAGE));
        }
    }
}
