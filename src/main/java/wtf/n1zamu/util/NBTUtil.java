/*
 * Writes, checks and reads string tags in an item's persistent data container, each under a key
 * namespaced to the running NPvpChest plug-in.
 */
package wtf.n1zamu.util;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

import wtf.n1zamu.NPvpChest;

/**
 * Keeps string tags on items in their PersistentDataContainer, under a key of this plug-in.
 */
public final class NBTUtil {

    private NBTUtil() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    public static void addItemNBT(ItemStack item, String key, String value) {
        // Bukkit's getItemMeta hands back a copy, so the tag is set on that copy and only reaches
        // the item through setItemMeta below.
        final ItemMeta meta = item.getItemMeta();
        meta.getPersistentDataContainer().set(key(key), PersistentDataType.STRING, value);
        item.setItemMeta(meta);
    }

    public static boolean hasItemNBT(ItemStack item, String key) {
        return item.getItemMeta().getPersistentDataContainer().has(key(key), PersistentDataType.STRING);
    }

    public static String getNBTvalue(ItemStack item, String key) {
        return item.getItemMeta().getPersistentDataContainer().get(key(key), PersistentDataType.STRING);
    }

    /**
     * A key is built afresh on each call, and equal strings give equal keys, so reads find what
     * addItemNBT wrote.
     */
    private static NamespacedKey key(String key) {
        return new NamespacedKey(NPvpChest.getPlugin(NPvpChest.class), key);
    }
}
