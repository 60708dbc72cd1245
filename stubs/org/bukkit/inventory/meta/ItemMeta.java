// Stand-in for the Bukkit API: an item's extra data, here its tags alone.
package org.bukkit.inventory.meta;

import org.bukkit.persistence.PersistentDataContainer;

public class ItemMeta {
    private final PersistentDataContainer container = new PersistentDataContainer();

    public PersistentDataContainer getPersistentDataContainer() {
        return container;
    }
}
