// Host stand-in: the Bukkit API's chat colours, only the constants the plug-in uses.
package org.bukkit;

public enum ChatColor {
    AQUA('b'), DARK_RED('4'), GRAY('7'), GREEN('a'), RED('c'), RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    /** Turns altChar followed by a colour or format code into the section-sign code. */
    public static String translateAlternateColorCodes(char altChar, String text) {
        return text.replaceAll(altChar + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
    }
}
