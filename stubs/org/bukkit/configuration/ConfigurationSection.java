// Stand-in for the Bukkit API: settings kept in nested maps and reached by dotted paths.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class ConfigurationSection {
    protected final Map<String, Object> values;

    public ConfigurationSection(Map<String, Object> values) {
        this.values = values;
    }

    public Object get(String path) {
        final int dot = path.indexOf('.');
        if (dot < 0) return values.get(path);
        final ConfigurationSection section = getConfigurationSection(path.substring(0, dot));
        return section == null ? null : section.get(path.substring(dot + 1));
    }

    /**
     * Stores null as an entry, unlike Bukkit, where setting null removes the key.
     */
    public void set(String path, Object value) {
        final int dot = path.indexOf('.');
        if (dot < 0) {
            values.put(path, value);
            return;
        }
        final Object child = values.computeIfAbsent(path.substring(0, dot), key -> new LinkedHashMap<>());
        new ConfigurationSection((Map<String, Object>) child).set(path.substring(dot + 1), value);
    }

    public ConfigurationSection getConfigurationSection(String path) {
        final Object value = get(path);
        return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public int getInt(String path) {
        return get(path) instanceof Number number ? number.intValue() : 0;
    }

    public String getString(String path) {
        final Object value = get(path);
        return value == null ? null : value.toString();
    }
}
