/*
 * Base for the plug-in tests: builds a Server in a JUnit temporary folder, writes config.yml from
 * the bundled resource with edits, and feeds it console lines. answer notes how many messages the
 * sender already has and returns only the new ones, without colour codes. The server is stopped
 * after each test.
 */
package io.calvanix.statssb;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * The stand-in server in a temporary folder, driven by console lines.
 */
abstract class PluginTest {

    @TempDir
    File folder;
    Server server;

    /**
     * Writes config.yml: the bundled one with each pair of strings replaced, and no update check.
     */
    void config(String... edits) throws Exception {
        // Edits apply in order, so a later pair sees the earlier replacements, and an odd trailing
        // string throws.
        String yml = new String(PluginTest.class.getResourceAsStream("/config.yml").readAllBytes()).replace("updateChecker: true", "updateChecker: false");
        for (int i = 0; i < edits.length; i += 2) {
            yml = yml.replace(edits[i], edits[i + 1]);
        }
        File file = new File(folder, "plugins/StatsSB/config.yml");
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), yml);
    }

    void start(String... standIns) throws Exception {
        // The default config is written only when none exists, so an earlier config() call or a
        // file from an earlier start is kept.
        if (!new File(folder, "plugins/StatsSB/config.yml").exists()) {
            config();
        }
        server = new Server(folder, List.of(standIns));
    }

    void restart(String... standIns) throws Exception {
        server.stop();
        start(standIns);
    }

    void run(String... lines) throws Exception {
        for (String line : lines) {
            server.run(line);
        }
    }

    /**
     * Runs the line and gives what its sender was told, without colours.
     */
    List<String> answer(String line) throws Exception {
        // "Alice /stats" reads Alice's messages and any other line reads the console's; a player
        // who has not joined gives null here.
        CommandSender sender = line.matches("\\S+ /.*") ? server.getPlayer(line.split(" ")[0]) : server.getConsoleSender();
        int before = sender.getMessages().size();
        server.run(line);
        List<String> told = new ArrayList<>();
        // Drops each section sign with the code after it, e.g. "§aKills" gives "Kills".
        sender.getMessages().subList(before, sender.getMessages().size()).forEach(message -> told.add(message.replaceAll("\u00a7.", "")));
        return told;
    }

    void expect(String line, String... told) throws Exception {
        assertEquals(List.of(told), answer(line));
    }

    @AfterEach
    void stop() throws Exception {
        server.stop();
    }
}
