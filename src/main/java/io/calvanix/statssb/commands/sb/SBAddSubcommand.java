package io.calvanix.statssb.commands.sb;

import io.calvanix.statssb.StatsSB;
import io.calvanix.statssb.data.PlayerData;
import io.calvanix.statssb.stat.StatType;
import io.calvanix.statssb.utils.Permission;

public class SBAddSubcommand extends SBStatSubcommand {

    public SBAddSubcommand(StatsSB plugin) {
        super(plugin, Permission.ADD);
    }

    @Override
    protected void apply(PlayerData playerData, StatType type, int amount) {
        plugin.getPlayerStatManager().addStatAsync(playerData, type, amount);
    }
}
