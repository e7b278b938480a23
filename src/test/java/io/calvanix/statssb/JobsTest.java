/*
 * End-to-end tests that boot the plug-in inside the Server harness, drive it with console lines
 * and check what senders were told. Each test may first patch config.yml through config, then
 * starts the server and runs lines such as join, kill, move or a command typed by a player or by
 * the console. It then asserts on replies, sidebar lines or hologram lines. restart makes every
 * player quit, disables the plug-in and boots a fresh one over the same folder, so tests use it to
 * show that stats and holograms were saved.
 */
package io.calvanix.statssb;

import static org.junit.jupiter.api.Assertions.*;

import io.calvanix.statssb.events.PlayerStreakBrokeEvent;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

class JobsTest extends PluginTest {

    @Test
    void startWritesConfigOpensSqliteRegistersCommandsAndStopCloses() throws Exception {
        server = new Server(folder, List.of());
        assertTrue(new File(folder, "plugins/StatsSB/config.yml").exists());
        assertTrue(new File(folder, "plugins/StatsSB/statssblite_stats.db").exists());
        for (String command : List.of("stats", "togglescoreboard", "statssb", "leaderboard")) {
            assertNotNull(server.getPluginCommand(command).getExecutor());
        }
        Connection connection = StatsSB.getInstance().getPlayerDataHolder().getDatabase().getConnection();
        restart();
        assertTrue(connection.isClosed());
    }

    @Test
    void deathsCountKillsDeathsAndStreaksOutsideLeftOutWorldsAndAreKept() throws Exception {
        // Each pair of strings is a find-and-replace edit on the bundled file; this one switches
        // per-world stat exclusion on.
        config("disableCertainWorldStats: false", "disableCertainWorldStats: true");
        start();
        List<Integer> broken = new ArrayList<>();
        server.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onStreakBroke(PlayerStreakBrokeEvent event) {
                broken.add(event.getStreak());
            }
        }, null);
        // Alice kills Bob twice, for a streak of 2, and then Bob kills Alice, which breaks that
        // streak. Alice then dies with no killer and by her own hand, which adds deaths but no
        // kill. Carol joined in the nether, so her death counts nothing for her and no kill for
        // Alice. The totals are Alice with 2 kills, 3 deaths and streak 0, and Bob with 1 kill, 2
        // deaths and streak 1.
        run("join Alice", "join Bob", "join Carol nether", "kill Bob Alice", "kill Bob Alice", "kill Alice Bob",
                "kill Alice", "kill Alice Alice", "kill Carol Alice");
        // Six deaths give four events, so not every death fires one; the 2 is Alice's broken run.
        assertEquals(List.of(0, 0, 2, 0), broken);
        // Asserting after restart shows that the counts came back from storage.
        restart();
        // Index 0 of a /stats reply is the name header and index 1 is the totals.
        assertEquals("Kills: 2 Deaths: 3 Kill Streak: 0", answer("/stats Alice").get(1));
        assertEquals("Kills: 1 Deaths: 2 Kill Streak: 1", answer("/stats Bob").get(1));
        assertEquals("Kills: 0 Deaths: 0 Kill Streak: 0", answer("/stats Carol").get(1));
    }

    @Test
    void sidebarFillsPlaceholdersFollowsKillsAndLeavesLeftOutWorlds() throws Exception {
        config("disableCertainWorldStats: false", "disableCertainWorldStats: true");
        // With Vault loaded, the money line shows the balance set before join, which is found by
        // name through the offline UUID.
        start("Vault");
        run("money Alice 12.5", "join Alice", "join Bob");
        // Assumes the bundled config formats %date% as dd/MM/yyyy in UTC; a run that crosses
        // midnight UTC could see two different dates.
        String date = ZonedDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        expect("board Alice", "Stats", "", "Kills: 0", "Deaths: 0", "Kill Streak: 0", "", "Money: 12.50", date);
        // The 1.2-second wait lets the periodic board refresh pick up the kill.
        run("kill Bob Alice", "wait 1.2");
        assertEquals("Kills: 1", answer("board Alice").get(2));
        run("move Alice nether 0 0 0");
        expect("board Alice", "No sidebar");
    }

    @Test
    void toggleScoreboardHidesAndShowsWhereTheReloadedRulesAllow() throws Exception {
        start();
        run("join Alice");
        expect("Alice /togglescoreboard", "[StatsSB] Scoreboard disabled.");
        expect("board Alice", "No sidebar");
        expect("Alice /togglescoreboard", "[StatsSB] Scoreboard enabled.");
        assertEquals("Stats", answer("board Alice").get(0));
        expect("/togglescoreboard", "[StatsSB] Cannot be run from console.");
        // This edit relies on the bundled file's exact indentation under enabled.
        config("enabled: true\n  toggledByDefault", "enabled: false\n  toggledByDefault");
        expect("/statssb reload", "[StatsSB] Files successfully reloaded!");
        expect("Alice /togglescoreboard", "Scoreboards have been disabled on this Server.");
        config("disableCertainWorldStats: false", "disableCertainWorldStats: true");
        run("/statssb reload", "move Alice nether 0 0 0");
        expect("Alice /togglescoreboard", "Scoreboards have been disabled in this World.");
    }

    @Test
    void statsAnswersForTheSenderANameAnUnknownNameAndTheConsole() throws Exception {
        start();
        run("join Alice", "join Bob", "kill Bob Alice");
        expect("Alice /stats", "[StatsSB] Alice", "Kills: 1 Deaths: 0 Kill Streak: 1");
        expect("/stats Nobody", "[StatsSB] Nobody does not have stats logged.");
        expect("/stats", "[StatsSB] Correct Usage: /Stats (name)");
    }

    @Test
    void leaderboardShowsTheNewOrderAfterTheInterval() throws Exception {
        // A 1-second update time lets the 1.5-second wait see the new order. The argument is
        // matched like StatType.fromString, so kills and DEATH match and streak does not.
        config("update-time-in-seconds: 30", "update-time-in-seconds: 1");
        start();
        run("join Alice", "join Bob", "kill Bob Alice", "wait 1.5");
        expect("Bob /leaderboard kills", "[StatsSB] Top Kills", "1. Alice - 1", "2. Bob - 0");
        expect("/leaderboard DEATH", "[StatsSB] Top Deaths", "1. Bob - 1", "2. Alice - 0");
        expect("/leaderboard streak", "[StatsSB] Correct Usage: /leaderboard <kills/deaths>");
    }

    @Test
    void setAddRemoveChangeStatsAndCheckTheirArguments() throws Exception {
        start();
        run("join Bob");
        expect("/statssb set Bob kills 3", "[StatsSB] You set Bob's kills to 3");
        expect("/statssb ADD Bob kill 2", "[StatsSB] You added 2 kills to Bob, new amount: 5");
        // Removal has no floor: 0 deaths minus 1 gives -1.
        expect("/statssb remove Bob deaths 1", "[StatsSB] You removed 1 deaths to Bob, new amount: -1");
        assertEquals("Kills: 5 Deaths: -1 Kill Streak: 2", answer("/stats Bob").get(1));
        expect("/statssb set Bob kills x", "[StatsSB] Amount must be a number.");
        expect("/statssb add Nobody kills 3", "[StatsSB] Nobody does not exist.");
        expect("/statssb remove Bob streak 1", "Correct Usage: /statssb remove <name> <kills/deaths> <amount>");
    }

    @Test
    void hologramsAreCreatedRefreshedListedKeptAndDeleted() throws Exception {
        config("update-time-in-seconds: 30", "update-time-in-seconds: 1");
        start("HolographicDisplays");
        run("join Alice", "join Bob", "perm Alice statssb.admin.hologram");
        expect("Alice /statssb hologram create top kill", "Hologram top created.");
        expect("Alice /statssb hologram create top kills", "top already exists.");
        run("kill Bob Alice", "wait 1.5");
        List<String> shown = List.of("Hologram at world 0.0 64.0 0.0", "Top Kills", "1. Alice - 1", "2. Bob - 0");
        assertEquals(shown, answer("holograms"));
        expect("/statssb displays", "top - kills at world 0.0 64.0 0.0");
        restart("HolographicDisplays");
        // HologramsAPI keeps holograms per plugin instance, so after restart the listing shows
        // only what the new instance rebuilt from saved data.
        run("wait 0.5");
        assertEquals(shown, answer("holograms"));
        expect("/statssb hologram delete nope", "nope is not a hologram.");
        expect("/statssb hologram delete top", "Hologram top removed.");
        expect("holograms");
        restart();
        expect("/statssb hologram", "Holographic Displays cannot be found on this server.");
    }

    @Test
    void statssbShowsTheVersionAndHelpTheCommands() throws Exception {
        start();
        expect("/statssb", "[StatsSB] Version 1.0. Type /statssb help for the commands.");
        assertTrue(answer("/statssb help").get(0).contains("/statssb hologram delete <name>"));
    }

    @Test
    void adminCommandsNeedAdminOrTheirOwnNode() throws Exception {
        start();
        // Bob's statssb.admin covers every admin command, Carol's statssb.admin.set covers only
        // set, and Alice has neither.
        run("join Alice", "join Bob", "join Carol", "perm Bob statssb.admin", "perm Carol statssb.admin.set");
        assertTrue(answer("Alice /statssb set Alice kills 1").get(0).startsWith("I'm sorry"));
        expect("Bob /statssb reload", "[StatsSB] Files successfully reloaded!");
        expect("Carol /statssb set Alice kills 1", "[StatsSB] You set Alice's kills to 1");
        assertTrue(answer("Carol /statssb add Alice kills 1").get(0).startsWith("I'm sorry"));
    }

    @Test
    void mysqlKeepsStatsOverARestart() throws Exception {
        // Needs a reachable MariaDB database with these credentials; dropping the table first
        // keeps out stats from earlier runs.
        try (Connection connection = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/statssb_test", "statssb", "statssb")) {
            connection.createStatement().execute("DROP TABLE IF EXISTS statssb_stats");
        }
        config("type: sqlite", "type: mysql", "database: statssb", "database: statssb_test", "hostname: localhost",
                "hostname: 127.0.0.1", "username: root", "username: statssb", "password: ''", "password: statssb");
        start();
        run("join Alice", "join Bob", "kill Bob Alice");
        restart();
        assertEquals("Kills: 1 Deaths: 0 Kill Streak: 1", answer("/stats Alice").get(1));
    }
}
