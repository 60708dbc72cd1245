// Stand-in for the Bukkit API: static access to the running stand-in Server.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    static Server server;

    private Bukkit() {
    }

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }

    public static World getWorld(String name) {
        return server.worlds.get(name);
    }

    public static Logger getLogger() {
        return Logger.getLogger("Minecraft");
    }

    /**
     * No size check here; Bukkit throws IllegalArgumentException unless size is a multiple of 9.
     */
    public static Inventory createInventory(InventoryHolder owner, int size) {
        return createInventory(owner, size, "Chest");
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(owner, size, title);
    }
}
