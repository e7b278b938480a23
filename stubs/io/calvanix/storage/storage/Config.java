// Replacement of the maker's storage library: a YAML file (SnakeYAML) read by dotted
// paths. A missing key gives false, 0, null or an empty list; set and remove write the file.
package io.calvanix.storage.storage;

import io.calvanix.storage.storage.sections.FlatFileSection;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class Config {

    private final File file;
    private final Map<String, Object> data;

    Config(File file) {
        this.file = file;
        Map<String, Object> loaded = null;
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath())) {
                loaded = new Yaml().load(reader);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        data = loaded == null ? new LinkedHashMap<>() : loaded;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public int getInt(String path) {
        return get(path) instanceof Number number ? number.intValue() : 0;
    }

    public double getDouble(String path) {
        return get(path) instanceof Number number ? number.doubleValue() : 0;
    }

    public String getString(String path) {
        return Objects.toString(get(path), null);
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> values) {
            values.forEach(value -> list.add(Objects.toString(value, null)));
        }
        return list;
    }

    public FlatFileSection getSection(String path) {
        return new FlatFileSection(this, path);
    }

    public Set<String> singleLayerKeySet() {
        return data.keySet();
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        Map<String, Object> map = data;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            map = (Map<String, Object>) map.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        }
        map.put(keys[keys.length - 1], value);
        save();
    }

    public void remove(String path) {
        int last = path.lastIndexOf('.');
        if ((last < 0 ? data : get(path.substring(0, last))) instanceof Map<?, ?> map) {
            map.remove(path.substring(last + 1));
            save();
        }
    }

    private Object get(String path) {
        Object value = data;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map<?, ?> map)) {
                return null;
            }
            value = map.get(key);
        }
        return value;
    }

    private void save() {
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            new Yaml().dump(data, writer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
