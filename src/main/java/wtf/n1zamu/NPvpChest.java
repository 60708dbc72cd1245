/*
 * Bukkit plugin entry point. On enable it saves the default config, wires the command executor and
 * tab completer, and registers the two listeners straight away. Creating the chest manager,
 * registering the placeholder and setting up holograms are deferred by a task that runs 20 ticks
 * later. Until that task runs, getChestManager returns null.
 */
package wtf.n1zamu;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

import wtf.n1zamu.command.CommandManager;
import wtf.n1zamu.listener.BlockPlaceListener;
import wtf.n1zamu.listener.InventoryCloseListener;
import wtf.n1zamu.manager.ChestManager;
import wtf.n1zamu.placeholder.ChestPlaceHolder;

@SuppressWarnings("unused")
public final class NPvpChest extends JavaPlugin {

    /**
     * Package-private and assigned only inside the delayed task.
     */
    ChestManager chestManager;

    @Override
    public void onEnable() {
        saveDefaultConfig();

        final PluginCommand command = getCommand("nPvpChest");
        if (command == null) return;

        final CommandManager commandManager = new CommandManager();

        // 20 ticks is one second at the normal tick rate. The manager, placeholder and holograms
        // all wait for this delay, while commands and listeners are live at once.
        Bukkit.getScheduler().runTaskLater(this, () -> {

           chestManager = new ChestManager();

           new ChestPlaceHolder().register();

           chestManager.setupHolograms();

        }, 20L);

        command.setExecutor(commandManager);
        command.setTabCompleter(commandManager);

        Arrays.<Listener>asList(new BlockPlaceListener(), new InventoryCloseListener())
                .forEach(listener -> Bukkit.getPluginManager().registerEvents(listener, this));
    }

    @Override
    public void onDisable() {

        // Null when the server stops within the first 20 ticks, or without the command.
        if (this.chestManager != null) this.chestManager.unload();
    }

    public ChestManager getChestManager() {
        return chestManager;
    }
}
