// Stand-in for the Bukkit API: a player closes an inventory view.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryCloseEvent {
    private final InventoryView view;

    public InventoryCloseEvent(InventoryView view) {
        this.view = view;
    }

    public Inventory getInventory() {
        return view.getTopInventory();
    }

    public Player getPlayer() {
        return view.getPlayer();
    }
}
