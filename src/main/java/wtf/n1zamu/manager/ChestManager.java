/*
 * Keeps the in-memory registry of special chests, keyed by their number and filled from the SQLite
 * chests table when the manager is built. The constructor opens the database and loads its rows.
 * Each row whose world exists becomes a SpecialChest, and its updating is started. HologramUtil
 * creates and removes holograms by chest number, and unload removes the holograms before closing
 * the connection, so it must be the last call.
 */
package wtf.n1zamu.manager;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import lombok.SneakyThrows;
import org.intellij.lang.annotations.Language;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

import wtf.n1zamu.constant.ChestType;
import wtf.n1zamu.dao.SpecialChest;
import wtf.n1zamu.database.impl.SQLiteDataBase;
import wtf.n1zamu.util.HologramUtil;

public class ChestManager {

    private final SQLiteDataBase dataBase;
    private final Map<Integer, SpecialChest> specialChestMap = new HashMap<>();

    public ChestManager() {
        dataBase = new SQLiteDataBase();
        // The constructor has already created the table, so this call only repeats an IF NOT
        // EXISTS statement.
        dataBase.connect();
        load(dataBase.getConnection());
    }

    @SneakyThrows
    public void load(Connection connection) {
        @Language("SQLite")
        String selectSQL = "SELECT * FROM chests";
        ResultSet rs = connection.createStatement().executeQuery(selectSQL);
        while (rs.next()) {
            String type = rs.getString("type");
            String worldName = rs.getString("world");
            int x = rs.getInt("x");
            int y = rs.getInt("y");
            int z = rs.getInt("z");
            int number = rs.getInt("number");

            World world = Bukkit.getWorld(worldName);
            // Rows in worlds that are not loaded are skipped with a warning; they stay in the
            // table and are not put in the map.
            if (world == null) {
                Bukkit.getLogger().warning("[NPvpChest] Мир с названием: " + worldName + " не найден!");
                continue;
            }

            Location location = new Location(world, x, y, z);
            ChestType chestType = ChestType.valueOf(type);
            SpecialChest specialChest = new SpecialChest(chestType, location);
            // Rows sharing a number overwrite each other here, so only the last one read is kept.
            specialChestMap.put(number, specialChest);
        }
        // Closing the statement also closes its result set.
        rs.getStatement().close();

        specialChestMap.forEach((key, value) -> {
            if (value.getLocation() == null) {
                Bukkit.getLogger().warning("[NPvpChest] Не удалось начать обновление для сундука с номером: " + key);
                return;
            }
            value.startUpdating();
        });
    }

    public void unload() {
        specialChestMap.keySet().forEach(HologramUtil::removeHologram);
        dataBase.disconnect();
    }

    public SpecialChest getByNumber(int number) {
        return specialChestMap.get(number);
    }

    public void setupHolograms() {
        specialChestMap.keySet().forEach(HologramUtil::createHologram);
    }

    public int getNextNumber() {
        if (specialChestMap.isEmpty()) return 1;
        // One more than the highest key, so gaps are not reused: keys {1, 2, 5} give 6, and an
        // empty map gives 1.
        int max = specialChestMap.keySet().stream().max(Integer::compareTo).orElse(0);
        return max + 1;
    }

    public SQLiteDataBase getDataBase() {
        return dataBase;
    }

    public Map<Integer, SpecialChest> getSpecialChestMap() {
        return specialChestMap;
    }

}
