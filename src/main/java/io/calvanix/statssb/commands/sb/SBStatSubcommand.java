/*
 * Subclasses pass only a permission and a method reference. execute checks, in turn, the
 * permission, the argument count with the stat type, the player and the number, and stops at the
 * first failure with that failure's own text.
 */
package io.calvanix.statssb.commands.sb;

import io.calvanix.statssb.StatsSB;
import io.calvanix.statssb.commands.Subcommand;
import io.calvanix.statssb.data.PlayerData;
import io.calvanix.statssb.stat.StatType;
import io.calvanix.statssb.utils.Permission;
import io.calvanix.statssb.utils.PlayerStatManager;
import io.calvanix.statssb.utils.files.MessageHandler;
import io.calvanix.statssb.utils.files.MessageHandler.Message;

import org.bukkit.command.CommandSender;

/**
 * What /statssb set, add and remove share: &lt;name&gt; &lt;kills|deaths&gt; &lt;amount&gt; checked, then the
 * change and its report. Each uses the texts named after its permission, such as SET_USAGE.
 */
public abstract class SBStatSubcommand implements Subcommand {

    private final StatsSB plugin;
    private final Permission permission;
    private final Change change;

    protected SBStatSubcommand(StatsSB plugin, Permission permission, Change change) {
        this.plugin = plugin;
        this.permission = permission;
        this.change = change;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (!Permission.hasPermission(sender, permission)) {
            sender.sendMessage(MessageHandler.getMessage(Message.NO_PERMISSION));
            return;
        }
        // The argument count is checked together with the type, so two or four arguments get the
        // usage text, just as an unknown stat does.
        StatType type = args.length == 3 ? StatType.fromString(args[1]) : null;
        if (type == null) {
            sender.sendMessage(message("_USAGE"));
            return;
        }
        // The player is resolved before the amount is parsed, so an unknown name is reported even
        // when the amount is also invalid.
        PlayerData playerData = plugin.getPlayerData(args[0]);
        if (playerData == null) {
            sender.sendMessage(message("_NOT_EXIST").replace("%name%", args[0]));
            return;
        }
        int amount;
        try {
            // parseInt accepts negative numbers but rejects decimals and values outside the int
            // range; e.g. 1.5 and 3000000000 both get the _MUST_BE_NUMBER text.
            amount = Integer.parseInt(args[2]);
        } catch (NumberFormatException e) {
            sender.sendMessage(message("_MUST_BE_NUMBER"));
            return;
        }
        change.apply(plugin.getPlayerStatManager(), playerData, type, amount);
        // %amount% is the number as typed, and %newamount% is the stat value read from playerData
        // when the reply is built.
        sender.sendMessage(message("_DONE")
                .replace("%name%", playerData.getName())
                .replace("%type%", type.getName())
                .replace("%amount%", String.valueOf(amount))
                .replace("%newamount%", String.valueOf(playerData.getStat(type).getValue())));
    }

    private String message(String suffix) {
        // Builds the Message constant name from the permission, e.g. SET plus _DONE gives
        // SET_DONE. Message.valueOf throws if no such constant exists, so each permission used
        // here needs all four texts.
        return MessageHandler.getMessage(Message.valueOf(permission.name() + suffix));
    }

    protected interface Change {
        /**
         * Takes the manager as its first parameter, so the subclasses can pass unbound method
         * references such as PlayerStatManager::setStatAsync.
         */
        void apply(PlayerStatManager manager, PlayerData playerData, StatType type, int amount);
    }
}
