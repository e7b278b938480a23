package io.calvanix.statssb.commands.sb;

import io.calvanix.statssb.StatsSB;
import io.calvanix.statssb.data.PlayerData;
import io.calvanix.statssb.stat.StatType;
import io.calvanix.statssb.utils.Permission;
import io.calvanix.statssb.utils.files.MessageHandler.Message;

public class SBAddSubcommand extends SBStatSubcommand {

    public SBAddSubcommand(StatsSB plugin) {
        super(plugin, Permission.ADD, Message.ADD_USAGE, Message.ADD_NOT_EXIST, Message.ADD_MUST_BE_NUMBER, Message.ADD_DONE);
    }

    @Override
    protected void apply(PlayerData playerData, StatType type, int amount) {
        plugin.getPlayerStatManager().addStatAsync(playerData, type, amount);
    }
}
