/*
 * Opens a SpecialChestHolder menu for the chosen chest type. It first checks the "nPvpChest.set"
 * permission, that the sender is a player, and the two-argument form. Every failed check returns
 * without a message.
 */
package wtf.n1zamu.command.impl;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import wtf.n1zamu.command.SubCommand;
import wtf.n1zamu.constant.ChestType;
import wtf.n1zamu.holder.SpecialChestHolder;

public class SetSubCommand implements SubCommand {


    @Override
    public void execute(CommandSender sender, String[] args) {

        if (!sender.hasPermission("nPvpChest.set")) return;
        if (!(sender instanceof Player)) return;

        final Player player = (Player) sender;

        if (args.length != 2) return;

        ChestType chestType;

        try {
            // Only exact constant names such as DEFAULT parse. These are the same strings tab
            // completion offers after "set".
            chestType = ChestType.valueOf(args[1]);
        } catch (Exception e) {
            return;
        }

        new SpecialChestHolder().open(player, chestType);
    }

    @Override
    public String getName() {
        return "set";
    }
}
