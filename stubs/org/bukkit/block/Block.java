// Stand-in for the Bukkit API: a block of a world; a chest block keeps a 27-slot inventory.
package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;

public class Block {
    private final Location location;
    private Material type = Material.AIR;
    private Inventory inventory;

    public Block(Location location) {
        this.location = location;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
        this.inventory = type == Material.CHEST ? Bukkit.createInventory(null, 27) : null;
    }

    public Location getLocation() {
        return location.clone();
    }

    public BlockState getState() {
        return inventory == null ? new BlockState() : new Chest(inventory);
    }
}
