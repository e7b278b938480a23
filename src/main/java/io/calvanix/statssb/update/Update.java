/*
 * Fetches the latest published version string from the SpigotMC update endpoint on a background
 * task and compares it with the running plugin's version. On a mismatch it sets the plugin's
 * update flag and prints console notices. Any I/O failure during the request is reported to the
 * console with a stack trace instead of being thrown.
 */
package io.calvanix.statssb.update;

import io.calvanix.statssb.StatsSB;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class Update {

    public static void checkUpdate(StatsSB plugin) {
        // The task runs on a scheduler worker thread, so the blocking HTTPS read does not hold up
        // the main server thread; everything inside the lambda also runs off that thread.
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            try {
                HttpsURLConnection connection = (HttpsURLConnection) new URL("https://api.spigotmc.org/legacy/update.php?resource=" + 43424).openConnection();
                String newversion;
                // Only the first line of the response body is read and used as the version. The
                // reader is closed by try-with-resources, and the finally block disconnects even
                // if the read throws.
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                    newversion = reader.readLine();
                } finally {
                    connection.disconnect();
                }
                // Any difference flags an update, older or newer; an empty (null) response does not.
                // Case is ignored.
                if (newversion != null && !plugin.getDescription().getVersion().equalsIgnoreCase(newversion)) {
                    // This is the only place the flag is set, and it is only ever set to true
                    // here.
                    plugin.setNeedsUpdate(true);
                    Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_RED + "IMPORTANT: " + ChatColor.AQUA + "Stats Scoreboard Update available.");
                    Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_RED + "IMPORTANT: " + ChatColor.AQUA + "https://www.spigotmc.org/resources/stats-scoreboard.43424/");
                    Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_RED + "IMPORTANT: " + ChatColor.AQUA + "Plugin Version: " + ChatColor.RED + plugin.getDescription().getVersion() + " " + ChatColor.AQUA + "Spigot Version: " + ChatColor.GREEN + newversion);
                }
            } catch (IOException e) {
                // Only IOException is caught, which covers opening the connection and reading the
                // response. The message points users to the config option that turns the check
                // off.
                Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_RED + "ERROR: " + ChatColor.AQUA + "Update Check Issue");
                Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "- Quick fix, Disable Update Checking in config. -");
                Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "- Contact Developer -");
                Bukkit.getConsoleSender().sendMessage(ChatColor.GRAY + "-----------------------------------");
                e.printStackTrace();
                Bukkit.getConsoleSender().sendMessage(ChatColor.GRAY + "-----------------------------------");
            }
        });
    }
}
