/*
 * Shows and saves the editable loot list of a chest type. open fills a fresh 54-slot inventory
 * with the type's items and uses the enum constant name as its title. When that inventory closes,
 * save reads the title back to find the type, keeps the non-empty slots as the new loot, writes
 * them to config.yml under "<type>.loot", and reloads the config.
 */
package wtf.n1zamu.holder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.SneakyThrows;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

import wtf.n1zamu.NPvpChest;
import wtf.n1zamu.constant.ChestType;

public class SpecialChestHolder implements InventoryHolder {

    /**
     * Returned by getInventory only; the inventories players see are created anew in open.
     */
    private Inventory inventory = Bukkit.createInventory(this, 54);

    public void open(Player player, ChestType type) {
        Inventory chestInventory = Bukkit.createInventory(this, 54, type.name());
        type.getItemList().forEach(chestInventory::addItem);
        player.openInventory(chestInventory);
    }

    @SneakyThrows
    public void save(InventoryCloseEvent event) {
        if (!(event.getInventory().getHolder() instanceof SpecialChestHolder)) return;
        // The title is the enum name set in open, so valueOf can resolve it; a title that is not a
        // ChestType name makes valueOf throw IllegalArgumentException.
        String typeName = event.getPlayer().getOpenInventory().getTitle();
        ChestType type = ChestType.valueOf(typeName);
        NPvpChest plugin = NPvpChest.getPlugin(NPvpChest.class);
        List<ItemStack> items = new ArrayList<>();
        Arrays.asList(event.getInventory().getContents()).forEach(item -> {
            // Empty slots come back as null and are dropped, so the saved list holds no gaps.
            if (item == null) return;
            items.add(item);
        });
        type.setItemList(items);
        plugin.getConfig().set(type.name().toLowerCase() + ".loot", type.getItemList());
        plugin.getConfig().save(new File(plugin.getDataFolder(), "config.yml"));
        // Reloading makes getConfig reflect the file just written.
        plugin.reloadConfig();
    }

    @NotNull
    @Override
    public Inventory getInventory() {
        return inventory;
    }
}
