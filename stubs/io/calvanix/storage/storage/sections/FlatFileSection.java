// Replacement of the maker's storage library: a section of a Config.
package io.calvanix.storage.storage.sections;

import io.calvanix.storage.storage.Config;

public class FlatFileSection {

    private final Config config;
    private final String path;

    public FlatFileSection(Config config, String path) {
        this.config = config;
        this.path = path;
    }

    public String getString(String key) {
        return config.getString(path + "." + key);
    }

    public int getInt(String key) {
        return config.getInt(path + "." + key);
    }
}
