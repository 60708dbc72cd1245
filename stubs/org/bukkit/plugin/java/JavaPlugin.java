// Stand-in for the Bukkit API: the plug-in that plugin.yml on the class path names, with its data
// folder plugins/<name>, its config.yml and its commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import lombok.SneakyThrows;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
    private static final Map<Class<?>, JavaPlugin> PLUGINS = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private String name;
    private FileConfiguration config;

    /** Creates the main class that plugin.yml names, as the server's plug-in loader does. */
    @SneakyThrows
    @SuppressWarnings("unchecked")
    public static JavaPlugin load() {
        final Map<String, Object> description = new Yaml().load(JavaPlugin.class.getClassLoader().getResourceAsStream("plugin.yml"));
        final JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.name = (String) description.get("name");
        ((Map<String, Map<String, String>>) description.get("commands")).forEach((name, command) ->
                plugin.commands.put(name.toLowerCase(), new PluginCommand(command.get("usage"))));
        PLUGINS.put(plugin.getClass(), plugin);
        return plugin;
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        return type.cast(PLUGINS.get(type));
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public String getName() {
        return name;
    }

    public File getDataFolder() {
        return new File("plugins", name);
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** Copies the bundled config.yml into the data folder unless one is there. */
    @SneakyThrows
    public void saveDefaultConfig() {
        final File file = new File(getDataFolder(), "config.yml");
        if (file.exists()) return;
        getDataFolder().mkdirs();
        Files.copy(getClass().getClassLoader().getResourceAsStream("config.yml"), file.toPath());
    }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() {
        config = FileConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
    }
}
