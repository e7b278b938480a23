/*
 * Loads a named YAML file from the plugin's data folder together with the bundled resource of the
 * same name. A ConfigFile wrapper is kept only when the name is config; other names are loaded and
 * then dropped.
 */
package io.calvanix.statssb.utils.files;

import io.calvanix.statssb.StatsSB;
import io.calvanix.storage.storage.Config;
import io.calvanix.storage.storage.LightningBuilder;

import java.io.File;

public class FileUtil {

    private StatsSB plugin;
    private ConfigFile configFile;

    public FileUtil(StatsSB plugin) {
        this.plugin = plugin;
    }

    /**
     * configName is given without an extension; .yml is added for both the data-folder file and
     * the resource. The check for config ignores case.
     */
    public void setupConfig(String configName) {
        final Config configUsingLightningBuilder = LightningBuilder
                .fromFile(new File(plugin.getDataFolder(), configName + ".yml"))
                .addInputStreamFromResource(configName + ".yml")
                .createConfig();
        if (configName.equalsIgnoreCase("config")) {
            setConfigFile(new ConfigFile(plugin, configUsingLightningBuilder));
        }
    }


    /**
     * Null until setupConfig has been called with config.
     */
    public ConfigFile getConfigFile() {
        return configFile;
    }

    public void setConfigFile(ConfigFile configFile) {
        this.configFile = configFile;
    }
}
