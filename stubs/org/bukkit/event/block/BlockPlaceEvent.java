// Stand-in for the Bukkit API: a player has placed a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's, this stub event cannot be cancelled.
 */
public class BlockPlaceEvent {
    private final Block placed;
    private final ItemStack itemInHand;
    private final Player player;

    public BlockPlaceEvent(Block placed, ItemStack itemInHand, Player player) {
        this.placed = placed;
        this.itemInHand = itemInHand;
        this.player = player;
    }

    public Block getBlockPlaced() {
        return placed;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public Player getPlayer() {
        return player;
    }
}
