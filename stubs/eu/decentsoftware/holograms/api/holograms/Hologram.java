// Stand-in for DecentHolograms: a named hologram's location and lines.
package eu.decentsoftware.holograms.api.holograms;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class Hologram {
    private final String name;
    private final Location location;
    private final List<String> lines = new ArrayList<>();

    public Hologram(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    public List<String> getLines() {
        return lines;
    }
}
