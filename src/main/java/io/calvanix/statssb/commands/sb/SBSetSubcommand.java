/*
 * The set subcommand: the shared stat flow with the SET permission and texts, applying
 * PlayerStatManager's setStatAsync.
 */
package io.calvanix.statssb.commands.sb;

import io.calvanix.statssb.StatsSB;
import io.calvanix.statssb.utils.Permission;
import io.calvanix.statssb.utils.PlayerStatManager;

public class SBSetSubcommand extends SBStatSubcommand {

    public SBSetSubcommand(StatsSB plugin) {
        super(plugin, Permission.SET, PlayerStatManager::setStatAsync);
    }
}
