// Stand-in for the Bukkit API: a YAML file's settings, read and written with SnakeYAML; an item
// stack is kept as a map marked "==", as the server does.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.SneakyThrows;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class FileConfiguration extends ConfigurationSection {

    private FileConfiguration(Map<String, Object> values) {
        super(values);
    }

    @SneakyThrows
    public static FileConfiguration loadConfiguration(File file) {
        // A missing file silently gives an empty configuration, unlike Bukkit's YamlConfiguration,
        // which also logs that it cannot load it.
        if (!file.exists()) return new FileConfiguration(new LinkedHashMap<>());
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            final Map<String, Object> values = new Yaml().load(reader);
            return new FileConfiguration(values == null ? new LinkedHashMap<>() : (Map<String, Object>) fromYaml(values));
        }
    }

    /**
     * Unlike Bukkit, save here does not create missing parent folders.
     */
    @SneakyThrows
    public void save(File file) {
        final DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(file.toPath(), new Yaml(options).dump(toYaml(values)));
    }

    private static Object toYaml(Object value) {
        if (value instanceof ItemStack item) return item.serialize();
        if (value instanceof List<?> list) return list.stream().map(FileConfiguration::toYaml).collect(Collectors.toList());
        if (!(value instanceof Map<?, ?> map)) return value;
        final Map<Object, Object> copy = new LinkedHashMap<>();
        map.forEach((key, child) -> copy.put(key, toYaml(child)));
        return copy;
    }

    private static Object fromYaml(Object value) {
        if (value instanceof List) ((List<Object>) value).replaceAll(FileConfiguration::fromYaml);
        if (!(value instanceof Map)) return value;
        final Map<String, Object> map = (Map<String, Object>) value;
        if (map.containsKey("==")) return ItemStack.deserialize(map);
        map.replaceAll((key, child) -> fromYaml(child));
        return map;
    }
}
