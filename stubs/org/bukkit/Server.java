// Stand-in for the Minecraft server and its console: loads the plug-in that plugin.yml names, runs
// its ticks, and reads one verb a line from standard input (see README.md).
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.stream.Collectors;

import eu.decentsoftware.holograms.api.DHAPI;
import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private static final CommandSender CONSOLE = permission -> true;

    final Map<String, World> worlds = new HashMap<>();
    final BukkitScheduler scheduler = new BukkitScheduler();
    final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<>();
    private final JavaPlugin plugin;

    /** Starts in the working directory with the world "world", and enables the plug-in. */
    public Server() {
        Bukkit.server = this;
        worlds.put("world", new World("world"));
        plugin = JavaPlugin.load();
        plugin.onEnable();
    }

    public static void main(String[] args) {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
        final Server server = new Server();
        final Scanner input = new Scanner(System.in);
        String line = "stop";
        while (input.hasNextLine() && !(line = input.nextLine()).equals("stop")) {
            System.out.println(server.run(line));
        }
        System.out.println(server.run("stop"));
    }

    /** Runs one console line and returns what it shows. */
    public String run(String line) {
        final String[] words = line.trim().split(" +");
        try {
            return switch (words[0]) {
                case "join" -> join(words[1], from(words, 2)).getName() + " joined";
                case "cmd" -> cmd(words[1], words[2], from(words, 3));
                case "tab" -> String.valueOf(tab(words[1], words[2], from(line.split(" ", -1), 3)));
                case "place" -> place(words[1], words[2], number(words[3]), number(words[4]), number(words[5]));
                case "put" -> put(words[1], words[2], number(words[3]));
                case "close" -> close(words[1]);
                case "tick" -> tick(number(words[1]));
                case "block" -> block(words[1], number(words[2]), number(words[3]), number(words[4]));
                case "inv" -> inv(words[1]);
                case "holograms" -> holograms();
                case "papi" -> papi(words[1], String.join(" ", from(words, 2)));
                case "stop" -> stop();
                default -> "verbs: join cmd tab place put close tick block inv holograms papi stop";
            };
        } catch (RuntimeException e) {
            return "error: " + e;
        }
    }

    /** join: a player joins with these permissions. */
    public Player join(String name, String... permissions) {
        final Player player = new Player(name, Set.copyOf(Arrays.asList(permissions)));
        players.put(name, player);
        return player;
    }

    /** cmd: a player, or "console", runs the command; its usage shows when it returns false. */
    public String cmd(String sender, String label, String... args) {
        final PluginCommand command = plugin.getCommand(label);
        if (command == null) return "Unknown command";
        final boolean done = command.execute(sender.equals("console") ? CONSOLE : player(sender), label, args);
        return done ? "" : command.getUsage().replace("<command>", label);
    }

    /** tab: the completions for the player's command line. */
    public List<String> tab(String player, String label, String... args) {
        return plugin.getCommand(label).tabComplete(player(player), label, args);
    }

    /** place: the player places the item in slot 0, firing BlockPlaceEvent, and uses one up. */
    public String place(String player, String world, int x, int y, int z) {
        final Player placer = player(player);
        final ItemStack hand = placer.getInventory().getItem(0);
        if (hand == null) return "nothing in hand";
        final Block block = worlds.get(world).getBlockAt(x, y, z);
        block.setType(hand.getType());
        pluginManager.callEvent(new BlockPlaceEvent(block, hand.clone(), placer));
        hand.setAmount(hand.getAmount() - 1);
        if (hand.getAmount() == 0) placer.getInventory().setItem(0, null);
        return block(world, x, y, z);
    }

    /** put: items into the inventory the player has open, or into their own. */
    public String put(String player, String material, int amount) {
        final Player owner = player(player);
        final InventoryView view = owner.getOpenInventory();
        final Inventory inventory = view == null ? owner.getInventory() : view.getTopInventory();
        inventory.addItem(new ItemStack(Material.valueOf(material), amount));
        return inventory.toString();
    }

    /** close: the player closes the inventory that is open. */
    public String close(String player) {
        player(player).closeInventory();
        return "closed";
    }

    /** tick: runs this many server ticks, 20 a second. */
    public String tick(int ticks) {
        for (int tick = 0; tick < ticks; tick++) scheduler.tick();
        return ticks + " ticks";
    }

    /** block: the block's type and, for a chest, its items. */
    public String block(String world, int x, int y, int z) {
        final Block block = worlds.get(world).getBlockAt(x, y, z);
        return block.getType() + (block.getState() instanceof Chest chest ? " " + chest.getInventory() : "");
    }

    /** inv: the player's items with their tags, then those of the inventory open, under its title. */
    public String inv(String player) {
        final Player owner = player(player);
        final InventoryView view = owner.getOpenInventory();
        return owner.getInventory() + (view == null ? "" : ", open " + view.getTitle() + " " + view.getTopInventory());
    }

    /** holograms: each hologram's name, location and lines, placeholders filled. */
    public String holograms() {
        return DHAPI.HOLOGRAMS.values().stream().map(hologram -> hologram.getName() + " " + hologram.getLocation()
                + " " + PlaceholderAPI.setPlaceholders(null, String.valueOf(hologram.getLines()))).collect(Collectors.joining("\n"));
    }

    /** papi: the text with placeholders filled for the player. */
    public String papi(String player, String text) {
        return PlaceholderAPI.setPlaceholders(players.get(player), text);
    }

    /** stop: disables the plug-in. */
    public String stop() {
        plugin.onDisable();
        return "stopped";
    }

    public Player player(String name) {
        final Player player = players.get(name);
        if (player == null) throw new IllegalArgumentException("no player " + name + " has joined");
        return player;
    }

    private static String[] from(String[] words, int start) {
        return Arrays.copyOfRange(words, start, words.length);
    }

    private static int number(String word) {
        return Integer.parseInt(word);
    }
}
