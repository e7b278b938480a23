package io.calvanix.statssb.commands.sb;

import io.calvanix.statssb.StatsSB;
import io.calvanix.statssb.data.PlayerData;
import io.calvanix.statssb.stat.StatType;
import io.calvanix.statssb.utils.Permission;

public class SBSetSubcommand extends SBStatSubcommand {

    public SBSetSubcommand(StatsSB plugin) {
        super(plugin, Permission.SET);
    }

    @Override
    protected void apply(PlayerData playerData, StatType type, int amount) {
        plugin.getPlayerStatManager().setStatAsync(playerData, type, amount);
    }
}
