/*
 * Removes a registered special chest by its number. It parses the number, looks the chest up in
 * the manager, and lets the chest clear its block, cancel its tasks and delete its row. It then
 * drops the map entry and the hologram. It checks the same permission as the handle subcommand.
 */
package wtf.n1zamu.command.impl;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import wtf.n1zamu.NPvpChest;
import wtf.n1zamu.command.SubCommand;
import wtf.n1zamu.dao.SpecialChest;
import wtf.n1zamu.util.HologramUtil;

public class RemoveSubCommand implements SubCommand{

    @Override
    public void execute(CommandSender sender, String[] args) {

        if (!sender.hasPermission("nPvpChest.handle")) return;
        if (!(sender instanceof Player)) return;
        if (args.length != 2) return;

        int number;

        try {
            // Non-numeric input such as "abc" ends silently. Valid numbers are the map keys that
            // tab completion offers.
            number = Integer.parseInt(args[1]);
        } catch (NumberFormatException e) {
            return;
        }

        final NPvpChest plugin = NPvpChest.getPlugin(NPvpChest.class);

        final SpecialChest chest = plugin.getChestManager().getByNumber(number);

        // An unknown number, for example one already removed, stops here before any store is
        // touched.
        if (chest == null) return;

        // The block and database row go first, then the map entry and hologram, so every store
        // drops the same number.
        chest.delete(plugin.getChestManager().getDataBase().getConnection());

        plugin.getChestManager().getSpecialChestMap().remove(number);

        HologramUtil.removeHologram(number);
    }

    @Override
    public String getName() {
        return "remove";
    }
}
