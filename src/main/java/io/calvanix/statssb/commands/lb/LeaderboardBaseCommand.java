/*
 * Prints the kill or death leaderboard chosen by the first argument, after checking the permission
 * for that board, using the configured leaderboard message template.
 */
package io.calvanix.statssb.commands.lb;

import io.calvanix.statssb.StatsSB;
import io.calvanix.statssb.commands.Subcommand;
import io.calvanix.statssb.stat.StatType;
import io.calvanix.statssb.utils.Permission;
import io.calvanix.statssb.utils.files.ConfigFile;
import io.calvanix.statssb.utils.files.MessageHandler;
import io.calvanix.statssb.utils.files.MessageHandler.Message;

import org.bukkit.command.CommandSender;

public class LeaderboardBaseCommand implements Subcommand {

    private final StatsSB plugin;

    public LeaderboardBaseCommand(StatsSB plugin) {
        this.plugin = plugin;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        ConfigFile config = plugin.getFileUtil().getConfigFile();
        // A missing or unrecognised stat name leaves type null, and the sender gets the usage
        // text.
        StatType type = args.length > 0 ? StatType.fromString(args[0]) : null;
        if (type == null) {
            sender.sendMessage(MessageHandler.getMessage(Message.LEADERBOARD_USAGE));
            return;
        }
        // Any type other than KILL is treated as deaths for both the permission and the title.
        boolean kills = type == StatType.KILL;
        if (!Permission.hasPermission(sender, kills ? Permission.KILL_LEADERBOARD : Permission.DEATH_LEADERBOARD)) {
            sender.sendMessage(MessageHandler.getMessage(Message.NO_PERMISSION));
            return;
        }
        for (String line : config.getLeaderboardMessage()) {
            // A template line that is exactly %players% expands to one line per ranked player,
            // capped at the configured count. Any other line is sent with %title% filled in.
            if (line.equals("%players%")) {
                plugin.getLeaderboards().get(type)
                        .format(config.getLeaderboardPlayerFormat(), config.getLeaderboardNumberOfPlayers())
                        .forEach(sender::sendMessage);
            } else {
                sender.sendMessage(line.replace("%title%", kills ? config.getLeaderboardKillsTitle() : config.getLeaderboardDeathsTitle()));
            }
        }
    }
}
