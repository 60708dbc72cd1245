// Stand-in for DecentHolograms: holograms kept by name; nothing is drawn.
package eu.decentsoftware.holograms.api;

import java.util.Map;
import java.util.TreeMap;

import eu.decentsoftware.holograms.api.holograms.Hologram;
import org.bukkit.Location;

public final class DHAPI {
    /**
     * No such public field in DecentHolograms; this name-sorted map is the stub's only hologram
     * store.
     */
    public static final Map<String, Hologram> HOLOGRAMS = new TreeMap<>();

    private DHAPI() {
    }

    public static Hologram createHologram(String name, Location location) {
        if (HOLOGRAMS.containsKey(name)) throw new IllegalArgumentException("Hologram " + name + " already exists");
        final Hologram hologram = new Hologram(name, location);
        HOLOGRAMS.put(name, hologram);
        return hologram;
    }

    public static void addHologramLine(Hologram hologram, String content) {
        hologram.getLines().add(content);
    }

    public static void removeHologram(String name) {
        HOLOGRAMS.remove(name);
    }
}
