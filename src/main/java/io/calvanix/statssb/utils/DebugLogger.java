/*
 * Sends colour-translated messages to the server console; logDebugMessage does so only while the
 * static debug flag is on, and that flag is off until setDebug(true).
 */
package io.calvanix.statssb.utils;

import org.bukkit.Bukkit;

public class DebugLogger {

    private static boolean debug;

    public static void setDebug(boolean debug) {
        DebugLogger.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void logDebugMessage(String message) {
        if (debug) {
            logConsoleMessage(message);
        }
    }

    public static void logConsoleMessage(String message) {
        Bukkit.getConsoleSender().sendMessage(Utilities.replaceColorCodes(message));
    }
}
