/*
 * A typed chest block at a fixed location. writeToDataBase takes the next number from the chest
 * manager, stores the chest in the manager's map, inserts a row and creates the hologram.
 * startUpdating starts two repeating tasks: one refills loot each cooldown and one counts seconds
 * down. delete removes the block, cancels both tasks and deletes the row, so it expects
 * startUpdating to have run first.
 */
package wtf.n1zamu.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import lombok.SneakyThrows;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitTask;

import wtf.n1zamu.NPvpChest;
import wtf.n1zamu.constant.ChestType;
import wtf.n1zamu.util.HologramUtil;

public class SpecialChest {

    private final ChestType type;
    private final Location location;
    /**
     * Seconds left until the next refill. It counts down once per second and resets to the
     * cooldown.
     */
    private int timeToOpen;
    /**
     * Assigned by startUpdating and null before it runs.
     */
    private BukkitTask updateTask, timerUpdateTask;

    @SneakyThrows
    public void writeToDataBase(Connection connection) {

        final String insertSQL = "INSERT INTO chests(type, world, x, y, z, number) VALUES (?, ?, ?, ?, ?, ?);";

        final NPvpChest plugin = NPvpChest.getPlugin(NPvpChest.class);
        // This one number is used as the map key, the row's number column and the hologram id.
        final int number = plugin.getChestManager().getNextNumber();

        // The map entry is added before the insert. If the SQL fails, rethrown unchecked by
        // SneakyThrows, the entry stays and no hologram is created.
        plugin.getChestManager().getSpecialChestMap().put(number, this);

        final PreparedStatement preparedStatement = connection.prepareStatement(insertSQL);

        preparedStatement.setString(1, type.name());

        preparedStatement.setString(2, location.getWorld().getName());

        // Block coordinates are stored, so the delete query can match the same integers later.
        preparedStatement.setInt(3, location.getBlockX());
        preparedStatement.setInt(4, location.getBlockY());
        preparedStatement.setInt(5, location.getBlockZ());

        preparedStatement.setInt(6, number);

        preparedStatement.executeUpdate();
        preparedStatement.close();

        HologramUtil.createHologram(number);
    }

    public void startUpdating() {

        final NPvpChest plugin = NPvpChest.getPlugin(NPvpChest.class);

        // Both tasks run from here. With a cooldown of 60, the refill first runs after 1200 ticks
        // and then every 1200 ticks.
        this.timeToOpen = type.getCooldown();

        // Every cooldown, places up to 5 random loot items into random slots of the chest
        updateTask = Bukkit.getScheduler().runTaskTimer(plugin, () -> {

                if (location == null) {
                    Bukkit.getLogger().warning("[NPvpChest] Локация нулевая для сундука: " + this);
                    return;
                }

                // If the block is no longer a chest, this run is skipped but the task keeps
                // repeating.
                if (!(location.getBlock().getState() instanceof Chest)) return;

                final Chest chest = (Chest) location.getBlock().getState();

                final ArrayList<ItemStack> items = new ArrayList<>();

                // This is the type's shared list, so the shuffle below reorders it for every chest
                // of that type.
                List<ItemStack> itemList = type.getItemList();

                // Five or fewer items are all used. With 8, the list is shuffled and the first 5
                // are taken.
                if (itemList.size() <= 5) {
                    items.addAll(itemList);
                } else {
                    Collections.shuffle(itemList);

                    items.addAll(itemList.subList(0, 5));
                }

                items.forEach(itemStack -> {

                    final Random random = new Random();

                    // Slots are drawn from 0 to the block inventory size minus one, for example 0
                    // to 26 for a single chest. Draws can repeat, so a later item can overwrite an
                    // earlier one, and any existing item in a drawn slot is replaced.
                    chest.getInventory().setItem(random.nextInt(chest.getBlockInventory().getSize()), itemStack);
                });
            }, type.getCooldown() * 20L,
                type.getCooldown() * 20L);

        // Starts one second in. With a cooldown of 3 the values run 2, 1, then 0, which is reset
        // to 3 at once.
        timerUpdateTask = Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            timeToOpen--;
            if (timeToOpen <= 0) timeToOpen = this.getType().getCooldown();
        }, 20L, 20L);
    }

    @SneakyThrows
    public void delete(Connection connection) {

        location.getBlock().setType(Material.AIR);

        // A null entry here throws when cancel is called, so both tasks must already have been
        // started.
        Arrays.asList(updateTask, timerUpdateTask)
                .forEach(BukkitTask::cancel);


        // The row is matched by type, world and block coordinates; the number column plays no part
        // in deletion.
        final String deleteSQL = "DELETE FROM chests WHERE type = ? AND world = ? AND x = ? AND y = ? AND z = ?;";

        final PreparedStatement preparedStatement = connection.prepareStatement(deleteSQL);

        preparedStatement.setString(1, type.name());

        preparedStatement.setString(2, location.getWorld().getName());

        preparedStatement.setInt(3, location.getBlockX());
        preparedStatement.setInt(4, location.getBlockY());
        preparedStatement.setInt(5, location.getBlockZ());

        preparedStatement.executeUpdate();
        preparedStatement.close();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SpecialChest{");
        sb.append("type=").append(type);
        sb.append(", location=").append(location);
        sb.append(", timeToOpen=").append(timeToOpen);
        sb.append(", updateTask=").append(updateTask);
        sb.append(", timerUpdateTask=").append(timerUpdateTask);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Starts no tasks and assigns no number; those happen in startUpdating and writeToDataBase.
     */
    public SpecialChest(ChestType type, Location location) {
        this.type = type;
        this.location = location;
    }

    public ChestType getType() {
        return type;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Returns 0 until startUpdating has run.
     */
    public int getTimeToOpen() {
        return timeToOpen;
    }
}
