/*
 * Turns a placed, tagged chest into a tracked special chest. The placed item must be a CHEST, the
 * player must hold nPvpChest.handle, and the item must carry an npvp_chest tag. The tag's value
 * selects the ChestType, the chest is written to the database at the placed block's location, and
 * its updating starts.
 */
package wtf.n1zamu.listener;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

import wtf.n1zamu.NPvpChest;
import wtf.n1zamu.constant.ChestType;
import wtf.n1zamu.dao.SpecialChest;
import wtf.n1zamu.util.NBTUtil;

public class BlockPlaceListener implements Listener {

    @EventHandler
    public void on(BlockPlaceEvent event) {
        NPvpChest plugin = NPvpChest.getPlugin(NPvpChest.class);

        if (event.getItemInHand().getType() != Material.CHEST) return;
        if (!event.getPlayer().hasPermission("nPvpChest.handle")) return;
        if (!NBTUtil.hasItemNBT(event.getItemInHand(), "npvp_chest")) return;

        String type = NBTUtil.getNBTvalue(event.getItemInHand(), "npvp_chest");
        // valueOf throws IllegalArgumentException if the tag holds a name that is not a ChestType
        // constant, so the chest is not recorded.
        ChestType chestType = ChestType.valueOf(type);

        SpecialChest specialChest = new SpecialChest(chestType, event.getBlockPlaced().getLocation());
        specialChest.writeToDataBase(plugin.getChestManager().getDataBase().getConnection());
        specialChest.startUpdating();
    }

}
