/*
 * Toggles the sending player's own stats sidebar. Checks run in this order: the sender is a
 * player, holds the permission, the scoreboard is enabled in the config, and, when worlds are
 * restricted, the current world is on the enabled list. The first check that fails sends its
 * message.
 */
package io.calvanix.statssb.commands.tsb;

import io.calvanix.statssb.StatsSB;
import io.calvanix.statssb.commands.Subcommand;
import io.calvanix.statssb.scoreboard.Board;
import io.calvanix.statssb.utils.Permission;
import io.calvanix.statssb.utils.Utilities;
import io.calvanix.statssb.utils.files.ConfigFile;
import io.calvanix.statssb.utils.files.MessageHandler;
import io.calvanix.statssb.utils.files.MessageHandler.Message;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TSBBaseCommand implements Subcommand {

    private final StatsSB plugin;

    public TSBBaseCommand(StatsSB plugin) {
        this.plugin = plugin;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        ConfigFile config = plugin.getFileUtil().getConfigFile();
        if (!(sender instanceof Player player)) {
            sender.sendMessage(MessageHandler.getMessage(Message.PLAYER_REQUIRED));
            return;
        }
        if (!Permission.hasPermission(player, Permission.TOGGLE_SCOREBOARD)) {
            sender.sendMessage(MessageHandler.getMessage(Message.NO_PERMISSION));
            return;
        }
        if (!config.isScoreboardEnabled()) {
            sender.sendMessage(MessageHandler.getMessage(Message.SERVER_DISABLED_BOARD));
            return;
        }
        if (config.isDisableCertainWorlds() && !Utilities.containsString(player.getWorld().getName(), config.getEnabledWorlds())) {
            sender.sendMessage(MessageHandler.getMessage(Message.WORLD_DISABLED_BOARD));
            return;
        }
        Board board = plugin.getPlayerData(player).getBoard();
        // The flag is flipped before start or remove is called, because start returns without
        // showing anything while the flag is off.
        board.setToggled(!board.isToggled());
        if (board.isToggled()) {
            // start also needs the board's allowed flag. When that flag is false, toggled is still
            // turned on and the on-message is sent, but no sidebar appears.
            board.start();
            sender.sendMessage(config.getScoreboardToggleOn());
        } else {
            board.remove();
            sender.sendMessage(config.getScoreboardToggleOff());
        }
    }
}
