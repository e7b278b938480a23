package io.calvanix.statssb.commands.sb;

import io.calvanix.statssb.StatsSB;
import io.calvanix.statssb.data.PlayerData;
import io.calvanix.statssb.stat.StatType;
import io.calvanix.statssb.utils.Permission;

public class SBRemoveSubcommand extends SBStatSubcommand {

    public SBRemoveSubcommand(StatsSB plugin) {
        super(plugin, Permission.REMOVE);
    }

    @Override
    protected void apply(PlayerData playerData, StatType type, int amount) {
        plugin.getPlayerStatManager().removeStatAsync(playerData, type, amount);
    }
}
