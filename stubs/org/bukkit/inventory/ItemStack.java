// Stand-in for the Bukkit API: a stack of one material with its tags.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;

public class ItemStack implements Cloneable {
    private final Material type;
    private int amount;
    private final PersistentDataContainer tags = new PersistentDataContainer();

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /** A copy: changes count once it is set back with setItemMeta. */
    public ItemMeta getItemMeta() {
        final ItemMeta meta = new ItemMeta();
        meta.getPersistentDataContainer().putAll(tags);
        return meta;
    }

    /**
     * Always true here; Bukkit gives false for meta unfit for the material.
     */
    public boolean setItemMeta(ItemMeta meta) {
        tags.clear();
        tags.putAll(meta.getPersistentDataContainer());
        return true;
    }

    public boolean isSimilar(ItemStack stack) {
        return stack != null && type == stack.type && tags.equals(stack.tags);
    }

    @Override
    public ItemStack clone() {
        final ItemStack copy = new ItemStack(type, amount);
        copy.tags.putAll(tags);
        return copy;
    }

    public Map<String, Object> serialize() {
        final Map<String, Object> values = new LinkedHashMap<>();
        // Bukkit's serialize omits "==", added by its YAML writer, and an amount of 1; this stub
        // always writes both.
        values.put("==", "org.bukkit.inventory.ItemStack");
        values.put("type", type.name());
        values.put("amount", amount);
        if (!tags.isEmpty()) values.put("tags", new LinkedHashMap<>(tags));
        return values;
    }

    @SuppressWarnings("unchecked")
    public static ItemStack deserialize(Map<String, Object> values) {
        final ItemStack item = new ItemStack(Material.valueOf((String) values.get("type")), (Integer) values.getOrDefault("amount", 1));
        if (values.get("tags") instanceof Map) item.tags.putAll((Map<String, Object>) values.get("tags"));
        return item;
    }

    @Override
    public String toString() {
        return type + " x " + amount + (tags.isEmpty() ? "" : " " + tags);
    }
}
