package io.calvanix.statssb.commands.sb;

import io.calvanix.statssb.StatsSB;
import io.calvanix.statssb.commands.Subcommand;
import io.calvanix.statssb.data.PlayerData;
import io.calvanix.statssb.stat.StatType;
import io.calvanix.statssb.utils.Permission;
import io.calvanix.statssb.utils.files.MessageHandler;
import io.calvanix.statssb.utils.files.MessageHandler.Message;

import org.bukkit.command.CommandSender;

/**
 * What /statssb set, add and remove share: &lt;name&gt; &lt;kills|deaths&gt; &lt;amount&gt; checked in that
 * order, then the change and its report, each with the subcommand's own texts.
 */
public abstract class SBStatSubcommand implements Subcommand {

    protected final StatsSB plugin;
    private final Permission permission;
    private final Message usage;
    private final Message notExist;
    private final Message mustBeNumber;
    private final Message done;

    protected SBStatSubcommand(StatsSB plugin, Permission permission, Message usage, Message notExist, Message mustBeNumber, Message done) {
        this.plugin = plugin;
        this.permission = permission;
        this.usage = usage;
        this.notExist = notExist;
        this.mustBeNumber = mustBeNumber;
        this.done = done;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (!Permission.hasPermission(sender, permission)) {
            sender.sendMessage(MessageHandler.getMessage(Message.NO_PERMISSION));
            return;
        }
        StatType type = args.length == 3 ? StatType.fromString(args[1]) : null;
        if (type == null) {
            sender.sendMessage(MessageHandler.getMessage(usage));
            return;
        }
        PlayerData playerData = plugin.getPlayerData(args[0]);
        if (playerData == null) {
            sender.sendMessage(MessageHandler.getMessage(notExist).replace("%name%", args[0]));
            return;
        }
        int amount;
        try {
            amount = Integer.parseInt(args[2]);
        } catch (NumberFormatException e) {
            sender.sendMessage(MessageHandler.getMessage(mustBeNumber));
            return;
        }
        apply(playerData, type, amount);
        sender.sendMessage(MessageHandler.getMessage(done)
                .replace("%name%", playerData.getName())
                .replace("%type%", type.getName())
                .replace("%amount%", String.valueOf(amount))
                .replace("%newamount%", String.valueOf(playerData.getStat(type).getValue())));
    }

    protected abstract void apply(PlayerData playerData, StatType type, int amount);
}
