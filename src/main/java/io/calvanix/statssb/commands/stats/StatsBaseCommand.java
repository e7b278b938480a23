/*
 * Shows the configured stats message for a named player, or for the sender when no name is given.
 * When the feature is off in the config, the sender gets no reply at all. The permission is
 * checked only when the config enables that check, and the denial text then comes from the config
 * instead of the messages file.
 */
package io.calvanix.statssb.commands.stats;

import io.calvanix.statssb.StatsSB;
import io.calvanix.statssb.commands.Subcommand;
import io.calvanix.statssb.data.PlayerData;
import io.calvanix.statssb.utils.Permission;
import io.calvanix.statssb.utils.Utilities;
import io.calvanix.statssb.utils.files.ConfigFile;
import io.calvanix.statssb.utils.files.MessageHandler;
import io.calvanix.statssb.utils.files.MessageHandler.Message;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StatsBaseCommand implements Subcommand {

    private final StatsSB plugin;

    public StatsBaseCommand(StatsSB plugin) {
        this.plugin = plugin;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        ConfigFile config = plugin.getFileUtil().getConfigFile();
        if (!config.isStatsCommandEnabled()) {
            return;
        }
        if (config.isStatsCommandEnablePermission() && !Permission.hasPermission(sender, Permission.STATS)) {
            sender.sendMessage(config.getStatsCommandNoPermission());
            return;
        }
        PlayerData playerData;
        // A name argument takes precedence over the sender, so players can look up others, while
        // the console must name someone.
        if (args.length > 0) {
            playerData = plugin.getPlayerData(args[0]);
        } else if (sender instanceof Player player) {
            playerData = plugin.getPlayerData(player);
        } else {
            sender.sendMessage(MessageHandler.getMessage(Message.STATS_COMMAND_USAGE));
            return;
        }
        if (playerData == null) {
            sender.sendMessage(MessageHandler.getMessage(Message.STATS_COMMAND_NO_STATS).replace("%name%", args[0]));
            return;
        }
        // Each configured line is sent with the placeholders of the chosen player filled in.
        for (String line : config.getStatsCommandMessage()) {
            sender.sendMessage(Utilities.replacePlaceholders(line, playerData));
        }
    }
}
