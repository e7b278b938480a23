// Replacement of the maker's storage library: builds a Config over a YAML file.
package io.calvanix.storage.storage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

public class LightningBuilder {

    private final File file;
    private String resource;

    private LightningBuilder(File file) {
        this.file = file;
    }

    public static LightningBuilder fromFile(File file) {
        return new LightningBuilder(file);
    }

    public LightningBuilder addInputStreamFromResource(String resource) {
        this.resource = resource;
        return this;
    }

    /** Copies the class-path resource to the file when the file is missing, then loads the file. */
    public Config createConfig() {
        if (resource != null && !file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = LightningBuilder.class.getResourceAsStream("/" + resource)) {
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return new Config(file);
    }
}
