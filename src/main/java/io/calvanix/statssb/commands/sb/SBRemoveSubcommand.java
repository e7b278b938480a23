/*
 * The remove subcommand: the shared stat flow with the REMOVE permission and texts, applying
 * PlayerStatManager's removeStatAsync.
 */
package io.calvanix.statssb.commands.sb;

import io.calvanix.statssb.StatsSB;
import io.calvanix.statssb.utils.Permission;
import io.calvanix.statssb.utils.PlayerStatManager;

public class SBRemoveSubcommand extends SBStatSubcommand {

    public SBRemoveSubcommand(StatsSB plugin) {
        super(plugin, Permission.REMOVE, PlayerStatManager::removeStatAsync);
    }
}
