// Stand-in for the Bukkit API: a point in a world.
package org.bukkit;

import lombok.SneakyThrows;
import org.bukkit.block.Block;

public class Location implements Cloneable {
    private final World world;
    private double x, y, z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public int getBlockX() {
        return (int) Math.floor(x);
    }

    public int getBlockY() {
        return (int) Math.floor(y);
    }

    public int getBlockZ() {
        return (int) Math.floor(z);
    }

    public Block getBlock() {
        return world.getBlockAt(getBlockX(), getBlockY(), getBlockZ());
    }

    public Location add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    @SneakyThrows
    @Override
    public Location clone() {
        return (Location) super.clone();
    }

    /**
     * Prints the world name and coordinates with spaces, unlike Bukkit's Location{world=…,x=…}
     * form with pitch and yaw.
     */
    @Override
    public String toString() {
        return world.getName() + " " + x + " " + y + " " + z;
    }
}
