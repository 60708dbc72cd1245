// Stand-in for the Bukkit API: tags kept by "namespace:key".
package org.bukkit.persistence;

import java.util.TreeMap;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer extends TreeMap<String, Object> {

    /**
     * Ignores type; Bukkit converts the value through it.
     */
    public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value) {
        put(key.toString(), value);
    }

    public <P, C> boolean has(NamespacedKey key, PersistentDataType<P, C> type) {
        return containsKey(key.toString());
    }

    @SuppressWarnings("unchecked")
    public <P, C> C get(NamespacedKey key, PersistentDataType<P, C> type) {
        return (C) get(key.toString());
    }
}
