// Stand-in for the Bukkit API: a player with a set of permissions, a 36-slot inventory and at most
// one open inventory view.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player implements CommandSender {
    private final String name;
    private final Set<String> permissions;
    private final Inventory inventory = Bukkit.createInventory(null, 36, "Inventory");
    private InventoryView view;

    public Player(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public InventoryView getOpenInventory() {
        return view;
    }

    public InventoryView openInventory(Inventory inventory) {
        return view = new InventoryView(inventory, this);
    }

    /** Fires InventoryCloseEvent while the view is still open, then closes it. */
    public void closeInventory() {
        if (view == null) return;
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(view));
        view = null;
    }
}
