/*
 * Creates and removes holograms named pvpChest_<number> above registered chests. A hologram gets
 * the type's name line and a line with the %nPvpChest_time_<number>% placeholder, which
 * ChestPlaceHolder fills with the countdown. That line is green for DEFAULT chests and red for
 * every other type.
 */
package wtf.n1zamu.util;

import eu.decentsoftware.holograms.api.DHAPI;
import eu.decentsoftware.holograms.api.holograms.Hologram;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;

import wtf.n1zamu.NPvpChest;
import wtf.n1zamu.constant.ChestType;
import wtf.n1zamu.dao.SpecialChest;

public final class HologramUtil {

    private HologramUtil() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    public static void removeHologram(int chestNumber) {
        // Uses the same name as createHologram, so the chest number alone identifies the hologram.
        DHAPI.removeHologram("pvpChest_" + chestNumber);
    }

    public static void createHologram(int chestNumber) {
        NPvpChest plugin = NPvpChest.getPlugin(NPvpChest.class);
        SpecialChest chest = plugin.getChestManager().getByNumber(chestNumber);

        if (chest == null) {
            return;
        }

        String hologramName = "pvpChest_" + chestNumber;

        try {
            // Adding 0.5 on x and z centres the hologram over the block, and adding 1.5 on y lifts
            // it above the block's corner; a null location throws here.
            Location hologramLocation = chest.getLocation().clone().add(0.5, 1.5, 0.5);
            Hologram hologram = DHAPI.createHologram(hologramName, hologramLocation);
            ChatColor color = chest.getType() == ChestType.DEFAULT ? ChatColor.GREEN : ChatColor.RED;

            Arrays.asList(chest.getType().getName(), color + "%nPvpChest_time_" + chestNumber + "%")
                    .forEach(line -> {
                        // An empty type name is skipped, while the placeholder line always has
                        // text and is always added.
                        if (line.isEmpty()) return;
                        DHAPI.addHologramLine(hologram, line);
                    });
            Bukkit.getLogger().info("Голограмма успешно создана: " + hologramName);
        } catch (Exception e) {
            // Any failure is logged and swallowed, so a broken hologram does not stop the other
            // chests.
            Bukkit.getLogger().severe("Ошибка при создании голограммы: " + hologramName + ", причина: " + e.getMessage());
        }
    }
}
