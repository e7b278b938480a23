// Host stand-in: an online player of the stand-in server.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

/**
 * A class built directly, unlike Bukkit's Player, an interface the server implements.
 */
public class Player extends CommandSender implements OfflinePlayer {

    private final UUID uuid;
    private final Set<String> granted = new HashSet<>();
    private Location location;
    private Player killer;
    private Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();

    public Player(String name, Location location) {
        super(name);
        this.uuid = offlineUuid(name);
        this.location = location;
    }

    /** The UUID that an offline server gives the name. */
    public static UUID offlineUuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    /** True for a node granted to the player or one that plugin.yml gives everyone. */
    @Override
    public boolean hasPermission(String node) {
        // Ignores operator status, which in Bukkit can also grant a node.
        return granted.contains(node) || Bukkit.getServer().isDefaultPermission(node);
    }

    public void grant(String node) {
        granted.add(node);
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }
}
