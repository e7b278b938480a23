package io.calvanix.statssb.commands.sb;

import io.calvanix.statssb.StatsSB;
import io.calvanix.statssb.data.PlayerData;
import io.calvanix.statssb.stat.StatType;
import io.calvanix.statssb.utils.Permission;
import io.calvanix.statssb.utils.files.MessageHandler.Message;

public class SBSetSubcommand extends SBStatSubcommand {

    public SBSetSubcommand(StatsSB plugin) {
        super(plugin, Permission.SET, Message.SET_USAGE, Message.SET_NOT_EXIST, Message.SET_MUST_BE_NUMBER, Message.SET_DONE);
    }

    @Override
    protected void apply(PlayerData playerData, StatType type, int amount) {
        plugin.getPlayerStatManager().setStatAsync(playerData, type, amount);
    }
}
