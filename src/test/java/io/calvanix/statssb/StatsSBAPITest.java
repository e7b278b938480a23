/*
 * Checks the public API on a running plug-in: simulated kills and direct sets count, while changes
 * to getPlayerData's result are not kept. Changes through getDangerousAPI's data are kept, and an
 * unknown UUID gives 0, false or null.
 */
package io.calvanix.statssb;

import static org.junit.jupiter.api.Assertions.*;

import io.calvanix.statssb.stat.StatType;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class StatsSBAPITest extends PluginTest {

    @Test
    void apiReadsSetsSimulatesAndCopiesAndRefusesUnknownPlayers() throws Exception {
        start();
        run("join Alice", "join Bob");
        StatsSBAPI api = StatsSBAPI.getAPI();
        UUID alice = Player.offlineUuid("Alice");
        assertTrue(api.simulateKill(Player.offlineUuid("Bob"), alice));
        assertTrue(api.setStatValue(alice, StatType.DEATH, 4));
        assertFalse(api.setStatValue(alice, StatType.DEATH, "5"));
        api.getPlayerData(alice).setStat(StatType.KILL, 9);
        // Kills stay at 1, so the change made through getPlayerData was not kept.
        assertEquals("Kills: 1 Deaths: 4 Kill Streak: 1", answer("/stats Alice").get(1));
        api.getDangerousAPI().getPlayerData(alice).setStat(StatType.KILL, 9);
        assertEquals(9, api.getStatValue(alice, StatType.KILL));

        UUID nobody = UUID.randomUUID();
        assertEquals(0, api.getStatValue(nobody, StatType.KILL));
        assertFalse(api.simulateDeath(nobody));
        assertNull(api.getPlayerData(nobody));
    }
}
