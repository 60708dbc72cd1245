/*
 * Gives a player a plain chest item tagged under the "npvp_chest" NBT key with a chest type name.
 * First it runs permission, sender and argument-count checks, each of which returns silently on
 * failure.
 */
package wtf.n1zamu.command.impl;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import wtf.n1zamu.command.SubCommand;
import wtf.n1zamu.constant.ChestType;
import wtf.n1zamu.util.NBTUtil;

public class HandleSubCommand implements SubCommand {

    @Override
    public void execute(CommandSender sender, String[] args) {

        if (!sender.hasPermission("nPvpChest.handle")) return;
        if (!(sender instanceof Player)) return;
        if (args.length != 2) return;

        ChestType type;

        try {
            // valueOf is case-sensitive, so "legendary" is rejected and "LEGENDARY" passes. Any
            // failure ends the command with no message.
            type = ChestType.valueOf(args[1]);
        } catch (Exception e) {
            return;
        }

        final ItemStack chest = new ItemStack(Material.CHEST);

        // The tag value is the constant name, for example "LEGENDARY".
        NBTUtil.addItemNBT(chest, "npvp_chest", type.name());

        final Player player = (Player) sender;

        player.getInventory().addItem(chest);
    }

    @Override
    public String getName() {
        return "handle";
    }
}
