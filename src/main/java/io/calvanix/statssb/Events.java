/*
 * Bukkit listener that keeps player records, sidebar state and stat counts in step with joins,
 * quits, deaths and world changes. The constructor registers it with the plugin manager, so
 * building it once is enough for it to start receiving events. A join makes sure a PlayerData
 * exists before anything reads it. A death feeds the plugin's PlayerStatManager. Both joins and
 * world changes call the plugin's onReload.
 */
package io.calvanix.statssb;

import io.calvanix.statssb.data.PlayerData;
import io.calvanix.statssb.stat.StatType;
import io.calvanix.statssb.utils.Permission;
import io.calvanix.statssb.utils.Utilities;
import io.calvanix.statssb.utils.files.ConfigFile;
import io.calvanix.statssb.utils.files.MessageHandler;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Events implements Listener {

    private final StatsSB plugin;

    public Events(StatsSB plugin) {
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        ConfigFile config = plugin.getFileUtil().getConfigFile();
        // getOrInsert keeps an existing record, so stats loaded from the table survive a rejoin;
        // only a UUID never seen before gets a fresh record.
        PlayerData playerData = plugin.getPlayerDataHolder().getOrInsert(event.getPlayer().getUniqueId());
        // The toggle goes back to the default only when the config asks for it; otherwise the
        // player's last choice carries over between sessions.
        if (config.isResetScoreboardToggleOnJoin()) {
            playerData.getBoard().setToggled(config.isScoreboardToggledByDefault());
        }
        plugin.onReload();
        if (plugin.isNeedsUpdate() && Permission.hasPermission(event.getPlayer(), Permission.ADMIN)) {
            event.getPlayer().sendMessage(MessageHandler.getMessage(MessageHandler.Message.UPDATE_AVAILABLE));
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        PlayerData playerData = plugin.getPlayerData(event.getPlayer());
        // The sidebar is taken down first, then the record is saved on the database's async
        // executor so the quit does not wait on SQL.
        playerData.getBoard().remove();
        plugin.getPlayerDataHolder().saveSingle(playerData, true);
    }

    /**
     * Nothing counts in a world left out. The killer, when another player, gets a kill; the victim a death.
     */
    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        ConfigFile config = plugin.getFileUtil().getConfigFile();
        Player victim = event.getEntity();
        if (config.isDisableCertainWorlds() && !Utilities.containsString(victim.getWorld().getName(), config.getEnabledWorlds())) {
            return;
        }
        Player killer = victim.getKiller();
        // Looked up once so that the death below can be credited together with the attacker's
        // data; it is null when no player did the killing.
        PlayerData attackerData = killer == null ? null : plugin.getPlayerData(killer);
        // On a self-kill no kill is added, but the death is still recorded, with the victim's own
        // data passed as the attacker.
        if (killer != null && killer != victim) {
            plugin.getPlayerStatManager().addStatAsync(attackerData, StatType.KILL, 1);
        }
        plugin.getPlayerStatManager().addStatAsync(plugin.getPlayerData(victim), attackerData, StatType.DEATH, 1);
    }

    @EventHandler
    public void onWorldChange(PlayerChangedWorldEvent event) {
        plugin.onReload();
    }
}
