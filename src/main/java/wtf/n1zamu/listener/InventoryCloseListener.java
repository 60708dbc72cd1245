/*
 * Sends every closed inventory that has a holder to SpecialChestHolder.save, which ignores holders
 * of any other type.
 */
package wtf.n1zamu.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;

import wtf.n1zamu.holder.SpecialChestHolder;

public class InventoryCloseListener implements Listener {

    @EventHandler
    public void on(InventoryCloseEvent event) {
        if (event.getInventory().getHolder() == null) return;
        new SpecialChestHolder().save(event);
    }
}
