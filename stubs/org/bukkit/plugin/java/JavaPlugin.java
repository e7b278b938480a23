// Host stand-in: the base class of a Bukkit plug-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

    private PluginDescriptionFile description;
    private File dataFolder;

    /** Called by the server's loader before onEnable. */
    public final void init(PluginDescriptionFile description, File dataFolder) {
        this.description = description;
        this.dataFolder = dataFolder;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        return Logger.getLogger(description.getName());
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    /**
     * Passes the name straight to the server; Bukkit lowercases it and returns null for another
     * plugin's command.
     */
    public PluginCommand getCommand(String name) {
        return getServer().getPluginCommand(name);
    }
}
