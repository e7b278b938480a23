/*
 * Defines the plugin's permission nodes, each optionally tied to one parent node, and answers
 * whether a player or another command sender may use one. A check passes on the admin node, then
 * on the parent node, then on the node itself.
 */
package io.calvanix.statssb.utils;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public enum Permission {

    STATS("statssb.stats", null),
    TOGGLE_SCOREBOARD("statssb.togglescoreboard", null),
    LEADERBOARD("statssb.leaderboard", null),
    KILL_LEADERBOARD("statssb.leaderboard.kill", LEADERBOARD),
    DEATH_LEADERBOARD("statssb.leaderboard.death", LEADERBOARD),


    ADMIN("statssb.admin", null),
    RELOAD("statssb.reload", ADMIN),
    SET("statssb.admin.set", ADMIN),
    ADD("statssb.admin.add", ADMIN),
    REMOVE("statssb.admin.remove", ADMIN),
    DISPLAYS("statssb.admin.displays", ADMIN),
    HOLOGRAM("statssb.admin.hologram", ADMIN),

    ;

    String permission;
    private final String node;
    /**
     * Parent whose node also grants this entry; null for top-level entries. Only one level of
     * parent is looked up.
     */
    private final Permission master;

    Permission(String node, Permission master) {
        this.node = node;
        this.master = master;
    }

    public String getNode() {
        return node;
    }

    public Permission getMaster() {
        return master;
    }

    /**
     * Example: a player holding only statssb.leaderboard passes for KILL_LEADERBOARD through its
     * parent, but not for STATS, whose parent is null.
     */
    public static boolean hasPermission(Player player, Permission permission) {
        if (player.hasPermission(ADMIN.getNode())) return true;

        if (permission.getMaster() != null) {
            if (player.hasPermission(permission.getMaster().getNode())) return true;
        }
        return player.hasPermission(permission.getNode());
    }

    /**
     * Applies the same three checks as the Player overload, for any CommandSender.
     */
    public static boolean hasPermission(CommandSender sender, Permission permission) {
        if (sender.hasPermission(ADMIN.getNode())) return true;
        if (permission.getMaster() != null) {
            if (sender.hasPermission(permission.getMaster().getNode())) return true;
        }
        return sender.hasPermission(permission.getNode());
    }


}
