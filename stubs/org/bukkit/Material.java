// Stand-in for the Bukkit API: a few of the game's materials.
package org.bukkit;

public enum Material {
    AIR, CHEST, DIAMOND, EMERALD, GOLD_INGOT, GOLDEN_APPLE, IRON_INGOT, ENDER_PEARL, ARROW, BREAD
}
