/*
 * Each test starts a Server after deleting any plugins folder left in the working directory, so
 * the config and the chest database begin empty, and each test stops that Server afterwards. Steve
 * joins with the handle and set permissions and Alex joins with none, and the permission checks
 * rely on that difference. Tests act through Server methods such as cmd, place, put, close and
 * tick. They read results as strings from block, inv, holograms and papi, or from the plug-in's
 * chest map and chests table. A tick is a twentieth of a second, so a cooldown of N seconds takes
 * N * 20 ticks.
 */
package wtf.n1zamu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.stream.Stream;

import lombok.SneakyThrows;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Chest;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import wtf.n1zamu.constant.ChestType;
import wtf.n1zamu.dao.SpecialChest;
import wtf.n1zamu.util.NBTUtil;

/**
 * The jobs of the plug-in, each through the stand-in server's console verbs, in a fresh plugins/
 * folder under target/server. Cooldowns are those of the bundled config: DEFAULT 300 s, LEGENDARY
 * 3600 s.
 */
class NPvpChestTest {
    /**
     * Expected holograms() text for chest 1 placed at 10 64 10: the name, a location of 10.5 65.5
     * 10.5 in world, then its lines, with %s for the time left.
     */
    private static final String HOLOGRAM_1 = "pvpChest_1 world 10.5 65.5 10.5 [§6§lЛегендарный сундук, §c%s]";

    private Server server;

    @BeforeEach
    @SneakyThrows
    void start() {
        if (Files.exists(Path.of("plugins"))) {
            try (Stream<Path> paths = Files.walk(Path.of("plugins"))) {
                // Reverse order visits files before their folders, because File.delete fails on a
                // folder that still has entries.
                paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        startServer();
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    @Test
    @SneakyThrows
    void enablesAfterTwentyTicksAndDisables() {
        // startServer has already run 20 ticks, so the manager, the command executor and the
        // default config must exist by now.
        final NPvpChest plugin = NPvpChest.getPlugin(NPvpChest.class);
        assertNotNull(plugin.getChestManager());
        assertNotNull(plugin.getCommand("nPvpChest").getExecutor());
        assertTrue(new File("plugins/NPvpChest/config.yml").exists());
        assertEquals(List.of(), rows());
        placeLegendary(10);

        server.stop();

        // After stop no hologram may remain, since joining none gives an empty string, and the
        // database connection must be closed.
        assertEquals("", server.holograms());
        assertTrue(connection().isClosed());
    }

    @Test
    void handleGivesTaggedChestOnlyForExactTypeAndPermission() {
        // Each of these five calls must give nothing: Alex lacks the permission, the console is
        // not a player, and the type is lower case, missing, or followed by an extra argument.
        server.cmd("Alex", "nPvpChest", "handle", "LEGENDARY");
        server.cmd("console", "nPvpChest", "handle", "LEGENDARY");
        server.cmd("Steve", "nPvpChest", "handle", "legendary");
        server.cmd("Steve", "nPvpChest", "handle");
        server.cmd("Steve", "nPvpChest", "handle", "LEGENDARY", "2");
        assertEquals("[][]", server.inv("Alex") + server.inv("Steve"));

        server.cmd("Steve", "nPvpChest", "handle", "LEGENDARY");

        final ItemStack chest = server.player("Steve").getInventory().getItem(0);
        assertEquals(Material.CHEST, chest.getType());
        assertEquals("LEGENDARY", NBTUtil.getNBTvalue(chest, "npvp_chest"));
    }

    @Test
    void placingTaggedChestNumbersStoresItAndShowsHologram() {
        placeLegendary(10);
        // A row reads as type, world, x, y, z and number. The first chest gets number 1 and the
        // full LEGENDARY cooldown of one hour.
        assertEquals(List.of("LEGENDARY world 10 64 10 1"), rows());
        assertEquals(String.format(HOLOGRAM_1, "1ч 0м 0с"), server.holograms());
        placeLegendary(12);
        assertEquals(Set.of(1, 2), chests().keySet());

        // Steve gets a plain chest in slot 0 and a tagged DEFAULT chest in slot 1, and the tagged
        // one is copied to Alex. Neither Steve's untagged chest nor Alex's tagged one, placed
        // without permissions, may be numbered.
        server.put("Steve", "CHEST", 1);
        server.cmd("Steve", "nPvpChest", "handle", "DEFAULT");
        server.player("Alex").getInventory().addItem(server.player("Steve").getInventory().getItem(1));
        server.place("Steve", "world", 14, 64, 10);
        server.place("Alex", "world", 16, 64, 10);

        assertEquals("CHEST []", server.block("world", 16, 64, 10));
        assertEquals(Set.of(1, 2), chests().keySet());
    }

    @Test
    void refillPutsUpToFiveLootItemsEveryCooldown() {
        final List<ItemStack> loot = new ArrayList<>();
        // Seven loot stacks, more than the most that one refill is expected to put in.
        Stream.of("DIAMOND", "EMERALD", "GOLD_INGOT", "IRON_INGOT", "ENDER_PEARL", "ARROW", "BREAD")
                .forEach(material -> loot.add(new ItemStack(Material.valueOf(material))));
        ChestType.DEFAULT.setItemList(loot);
        server.cmd("Steve", "nPvpChest", "handle", "DEFAULT");
        server.place("Steve", "world", 0, 64, 0);

        // 5999 ticks is one short of DEFAULT's 300 s, so the chest must still be empty, and the
        // next tick brings the first refill.
        server.tick(300 * 20 - 1);
        assertEquals("CHEST []", server.block("world", 0, 64, 0));
        server.tick(1);
        final int first = lootIn(0, 64, 0);
        final Inventory chest = ((Chest) Bukkit.getWorld("world").getBlockAt(0, 64, 0).getState()).getInventory();
        // Emptying the chest lets the second count see only the next refill's items.
        for (int slot = 0; slot < chest.getSize(); slot++) chest.setItem(slot, null);
        server.tick(300 * 20);

        assertTrue(first >= 1 && first <= 5, "first refill: " + first);
        assertTrue(lootIn(0, 64, 0) >= 1, server.block("world", 0, 64, 0));
    }

    @Test
    void placeholderCountsDownInMinutesOrHoursAndWraps() {
        placeLegendary(10);

        // One second after placing, 3600 - 1 = 3599 s shows as 59м 59с with no hour part. 3598 s
        // more leaves 1 s, and the next second wraps back to the full hour.
        server.tick(20);
        assertEquals("59м 59с", server.papi("Steve", "%nPvpChest_time_1%"));
        server.tick(3598 * 20);
        assertEquals("0м 1с", server.papi("Steve", "%nPvpChest_time_1%"));
        server.tick(20);
        assertEquals("1ч 0м 0с", server.papi("Steve", "%nPvpChest_time_1%"));
        // An unknown chest number reads as zero time, and an unknown parameter comes back as its
        // own text.
        assertEquals("0м 0с foo", server.papi("Steve", "%nPvpChest_time_9% %nPvpChest_foo%"));
    }

    @Test
    void setGuiSavesLootInMemoryAndConfigForTheNextRefill() {
        server.cmd("Steve", "nPvpChest", "set", "LEGENDARY");
        assertEquals(54, server.player("Steve").getOpenInventory().getTopInventory().getSize());
        server.put("Steve", "DIAMOND", 3);
        server.put("Steve", "GOLDEN_APPLE", 1);
        server.close("Steve");

        final String loot = "[DIAMOND x 3, GOLDEN_APPLE x 1]";
        assertEquals(loot, ChestType.LEGENDARY.getItemList().toString());
        final FileConfiguration saved = FileConfiguration.loadConfiguration(new File("plugins/NPvpChest/config.yml"));
        assertEquals(loot, String.valueOf(saved.get("legendary.loot")));
        server.cmd("Steve", "nPvpChest", "set", "LEGENDARY");
        // Reopening shows Steve's own inventory empty and the LEGENDARY GUI prefilled with the
        // saved stacks in slots 0 and 1.
        assertEquals("[], open LEGENDARY [0: DIAMOND x 3, 1: GOLDEN_APPLE x 1]", server.inv("Steve"));
        server.close("Steve");
        placeLegendary(10);
        server.tick(3600 * 20);
        // After one LEGENDARY cooldown, at least one stack must be in the chest, and every stack
        // must be one of the two saved ones.
        assertTrue(server.block("world", 10, 64, 10).matches("CHEST \\[(\\d+: (DIAMOND x 3|GOLDEN_APPLE x 1)(, )?)+]"));
    }

    @Test
    void setIgnoresPlayersWithoutPermissionAndOtherInventories() {
        ChestType.DEFAULT.setItemList(List.of());
        server.cmd("Alex", "nPvpChest", "set", "DEFAULT");
        assertNull(server.player("Alex").getOpenInventory());

        // This 27-slot inventory is titled DEFAULT but has another holder, and closing it must not
        // save loot despite the matching title.
        server.player("Alex").openInventory(Bukkit.createInventory(() -> null, 27, "DEFAULT"));
        server.put("Alex", "DIAMOND", 1);
        server.close("Alex");

        assertEquals(List.of(), ChestType.DEFAULT.getItemList());
    }

    @Test
    void removeDeletesOnlyAKnownNumberWithItsTimers() {
        placeLegendary(10);
        placeLegendary(12);
        final SpecialChest first = chests().get(1);
        // An unknown number and a non-number must both leave the map unchanged.
        server.cmd("Steve", "nPvpChest", "remove", "7");
        server.cmd("Steve", "nPvpChest", "remove", "x");
        assertEquals(Set.of(1, 2), chests().keySet());

        server.cmd("Steve", "nPvpChest", "remove", "1");
        // A full LEGENDARY cooldown passes after the removal, so chest 1's time to open still
        // reading 3600 shows that its countdown was stopped.
        server.tick(3600 * 20);

        assertEquals("AIR", server.block("world", 10, 64, 10));
        assertEquals(Set.of(2), chests().keySet());
        assertEquals(List.of("LEGENDARY world 12 64 10 2"), rows());
        assertTrue(server.holograms().startsWith("pvpChest_2 "));
        assertEquals(3600, first.getTimeToOpen());
    }

    @Test
    void tabCompletesNumbersTypesOrSubcommands() {
        placeLegendary(10);

        // remove completes with chest numbers, set with type names, and the bare command with
        // subcommands in this order. Each tab line ends in an empty word.
        assertEquals(List.of("1"), server.tab("Steve", "nPvpChest", "remove", ""));
        assertEquals(List.of("DEFAULT", "LEGENDARY"), server.tab("Steve", "nPvpChest", "set", ""));
        assertEquals(List.of("remove", "handle", "set"), server.tab("Steve", "nPvpChest", ""));
    }

    @Test
    @SneakyThrows
    void restartLoadsChestsBackAndSkipsRowsOfUnloadedWorlds() {
        placeLegendary(10);
        // Server never creates a world named nether, so on reload this row must be skipped with a
        // warning.
        connection().createStatement().executeUpdate("INSERT INTO chests VALUES ('DEFAULT', 'nether', 0, 0, 0, 5)");
        server.stop();
        final List<String> warnings = new ArrayList<>();
        Bukkit.getLogger().addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                warnings.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });

        startServer();
        // One second after the restart the reloaded chest shows 59м 59с, so its count starts again
        // from the full hour.
        server.tick(20);

        assertEquals(Set.of(1), chests().keySet());
        assertEquals(String.format(HOLOGRAM_1, "59м 59с"), server.holograms());
        assertTrue(warnings.contains("[NPvpChest] Мир с названием: nether не найден!"));
    }

    private void startServer() {
        server = new Server();
        // Steve gets both command permissions and Alex gets none. The 20 ticks let the plug-in
        // finish enabling before a test runs.
        server.join("Steve", "nPvpChest.handle", "nPvpChest.set");
        server.join("Alex");
        server.tick(20);
    }

    private void placeLegendary(int x) {
        server.cmd("Steve", "nPvpChest", "handle", "LEGENDARY");
        server.place("Steve", "world", x, 64, 10);
    }

    private int lootIn(int x, int y, int z) {
        // Counts stacks by their " x " separator. CHEST [] gives 0, and CHEST [0: DIAMOND x 3, 1:
        // BREAD x 1] splits into 3 parts and gives 2.
        return server.block("world", x, y, z).split(" x ").length - 1;
    }

    private Map<Integer, SpecialChest> chests() {
        return NPvpChest.getPlugin(NPvpChest.class).getChestManager().getSpecialChestMap();
    }

    private Connection connection() {
        return NPvpChest.getPlugin(NPvpChest.class).getChestManager().getDataBase().getConnection();
    }

    @SneakyThrows
    private List<String> rows() {
        // SQL || joins the columns with spaces, matching strings such as LEGENDARY world 10 64 10
        // 1.
        final ResultSet rows = connection().createStatement()
                .executeQuery("SELECT type || ' ' || world || ' ' || x || ' ' || y || ' ' || z || ' ' || number FROM chests");
        final List<String> found = new ArrayList<>();
        while (rows.next()) found.add(rows.getString(1));
        return found;
    }
}
