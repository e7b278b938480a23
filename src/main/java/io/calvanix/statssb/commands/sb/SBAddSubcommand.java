/*
 * The add subcommand: the shared stat flow with the ADD permission and texts, applying
 * PlayerStatManager's addStatAsync.
 */
package io.calvanix.statssb.commands.sb;

import io.calvanix.statssb.StatsSB;
import io.calvanix.statssb.utils.Permission;
import io.calvanix.statssb.utils.PlayerStatManager;

public class SBAddSubcommand extends SBStatSubcommand {

    public SBAddSubcommand(StatsSB plugin) {
        super(plugin, Permission.ADD, PlayerStatManager::addStatAsync);
    }
}
