/*
 * Two chest kinds whose cooldown, display name and loot list are read from the config section
 * named after the lowercased constant, for example "legendary". Loading runs in the enum
 * constructor, so the config is read when the enum class is first initialised. The loot list can
 * later be replaced through setItemList.
 */
package wtf.n1zamu.constant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;

import wtf.n1zamu.NPvpChest;

public enum ChestType {

    DEFAULT, LEGENDARY;

    /**
     * Cooldown in seconds. SpecialChest multiplies it by 20 to get ticks.
     */
    private int cooldown;
    private String name;
    private List<ItemStack> itemList;

    ChestType() {

        final NPvpChest plugin = NPvpChest.getPlugin(NPvpChest.class);

        final FileConfiguration config = plugin.getConfig();

        final ConfigurationSection section = config.getConfigurationSection(this.name().toLowerCase());

        // With no section, cooldown stays 0, and name and itemList stay null.
        if (section == null) return;

        this.cooldown = section.getInt("cooldown");
        // Turns '&'-prefixed colour codes in the configured name into Minecraft colour codes.
        this.name = ChatColor.translateAlternateColorCodes('&', section.getString("name"));

        if (!section.contains("loot")) {
            // This writes an empty list only into the in-memory section; nothing here saves the
            // file.
            section.set("loot", Collections.emptyList());
        }

        List<ItemStack> itemStackList;

        try {
            // The cast checks only that the value is a List. Its elements are not checked here.
            itemStackList = (List<ItemStack>) section.get("loot");
        } catch (ClassCastException ex){
            this.itemList = new ArrayList<>();
            return;
        }

        // A null or empty loot list becomes a fresh mutable list, so once a section exists
        // getItemList never returns null.
        if (itemStackList == null || itemStackList.isEmpty()) {
            this.itemList = new ArrayList<>();
            return;
        }

        this.itemList = itemStackList;
    }

    public int getCooldown() {
        return cooldown;
    }

    public String getName() {
        return name;
    }

    public List<ItemStack> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemStack> itemList) {
        this.itemList = itemList;
    }
}
