/*
 * Holds the plugin's fixed chat messages as enum constants written with ampersand color codes, and
 * returns them color-translated on request. Placeholders such as %name%, %type%, %amount% and
 * %newamount% are left in the text for callers to replace. Most messages begin with the same tag
 * as PREFIX, but PREFIX is never added automatically, and several messages carry no tag at all.
 */
package io.calvanix.statssb.utils.files;

import io.calvanix.statssb.utils.Utilities;

public class MessageHandler {

    /**
     * Each constant stores raw text. getString returns it untranslated, so getMessage is the
     * method that gives display-ready text.
     */
    public enum Message {
        PREFIX("&3[&bStatsSB&3] "),
        NO_PERMISSION(
                "&cI'm sorry, but you do not have permission to preform this command. Please contact the server administrators if you believe this is an error."),
        PLAYER_REQUIRED("&3[&bStatsSB&3] &cCannot be run from console."),
        RELOAD_SUCCESSFUL("&3[&bStatsSB&3] &7Files successfully reloaded!"),
        UPDATE_AVAILABLE("&3[&bStatsSB&3] &7A new version of StatsSB is available."),
        /**
         * %version% is the plug-in's version.
         */
        SB_INFO("&3[&bStatsSB&3] &7Version &b%version%&7. Type &b/statssb help &7for the commands."),
        /**
         * HELP is one long line, joined from string literals when the class is compiled.
         */
        HELP("&3[&bStatsSB&3] &7Commands: &b/stats (name), /togglescoreboard, /leaderboard <kills/deaths>, /statssb reload, "
                + "/statssb set/add/remove <name> <kills/deaths> <amount>, /statssb hologram create <name> <kill/death>, "
                + "/statssb hologram delete <name>, /statssb displays"),

        STATS_COMMAND_USAGE("&3[&bStatsSB&3] &cCorrect Usage: &7/Stats &7(name)"),
        /**
         * %name% is the only placeholder in this message.
         */
        STATS_COMMAND_NO_STATS("&3[&bStatsSB&3] &c%name% &7does not have stats logged."),
        LEADERBOARD_USAGE("&3[&bStatsSB&3] &cCorrect Usage: &7/leaderboard <kills/deaths>"),

        SET_USAGE("&3[&bStatsSB&3] &cCorrect Usage: &7/statssb set <playername> <kills/deaths> <amount>"),
        SET_NOT_EXIST("&3[&bStatsSB&3] &7%name% &cdoes not exist."),
        SET_MUST_BE_NUMBER("&3[&bStatsSB&3] &cAmount must be a number."),
        /**
         * SET_DONE uses %name%, %type% and %newamount%, but not %amount%.
         */
        SET_DONE("&3[&bStatsSB&3] &7You set &c%name%'s &7%type% to &c%newamount%"),

        ADD_USAGE("&3[&bStatsSB&3] &cCorrect Usage: &7/statssb add &7<name> <kills/deaths> <amount>"),
        ADD_NOT_EXIST("&3[&bStatsSB&3] &7%name% &cdoes not exist."),
        ADD_MUST_BE_NUMBER("&3[&bStatsSB&3] &cAmount must be a number."),
        /**
         * ADD_DONE and REMOVE_DONE also carry %amount%, the size of the change, next to
         * %newamount%, the resulting total.
         */
        ADD_DONE("&3[&bStatsSB&3] &7You added &c%amount% %type% &7to &c%name%, &7new amount: &c%newamount%"),
        REMOVE_USAGE("&cCorrect Usage: &7/statssb remove &7<name> <kills/deaths> <amount>"),
        REMOVE_NOT_EXIST("&3[&bStatsSB&3] &7%name% &cdoes not exist."),
        REMOVE_MUST_BE_NUMBER("&3[&bStatsSB&3] &cAmount must be a number."),
        REMOVE_DONE("&3[&bStatsSB&3] &7You removed &c%amount% %type% &7to &c%name%, &7new amount: &c%newamount%"),
        /**
         * From here on, none of the hologram, displays or world messages start with the prefix
         * tag.
         */
        HOLOGRAM_NO_HDDISPLAYS("&cHolographic Displays cannot be found on this server."),

        HOLOGRAM_USAGE("&cCorrect Usage: /StatsSB Hologram Create/Delete"),

        HOLOGRAM_CREATE_USAGE("&cCorrect Usage: &7/StatsSB Hologram Create <name> <kill/death>"),
        HOLOGRAM_CREATE_EXISTS("&7%name% &calready exists."),
        HOLOGRAM_CREATE_DONE("&aHologram &b%name% &acreated."),

        HOLOGRAM_DELETE_USAGE("&cCorrect Usage: &7/StatsSB Hologram Delete <name>"),
        HOLOGRAM_DELETE_NOT_EXIST("&7%name% &cis not a hologram."),
        HOLOGRAM_DELETE_DONE("&cHologram &7%name% &cremoved."),
        /**
         * %place% appears only in this message, next to %name% and %type%.
         */
        DISPLAYS_ENTRY("&b%name% &7- %type% at %place%"),

        SERVER_DISABLED_BOARD("&cScoreboards have been disabled on this Server."),
        WORLD_DISABLED_BOARD("&cScoreboards have been disabled in this World.");


        String string;

        Message(String string) {
            this.string = string;
        }

        public String getString() {
            return string;
        }
    }

    /**
     * Translates the color codes again on each call and leaves every placeholder in place.
     */
    public static String getMessage(Message message) {
        return Utilities.replaceColorCodes(message.getString());
    }

}
