// Stand-in for the Bukkit API: the state of a chest block, with the block's own inventory.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Chest extends BlockState {
    private final Inventory inventory;

    public Chest(Inventory inventory) {
        this.inventory = inventory;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Inventory getBlockInventory() {
        return inventory;
    }
}
