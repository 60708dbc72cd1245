// Stand-in for the Bukkit API: slots of items with a holder and a title; items going in are copied.
package org.bukkit.inventory;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class Inventory {
    private final InventoryHolder holder;
    private final ItemStack[] contents;
    final String title;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.contents = new ItemStack[size];
        this.title = title;
    }

    /** Adds to the first slot that is empty or holds a similar stack; what does not fit is dropped. */
    public void addItem(ItemStack... items) {
        for (final ItemStack item : items) {
            for (int slot = 0; slot < contents.length; slot++) {
                if (contents[slot] != null && contents[slot].isSimilar(item)) {
                    contents[slot].setAmount(contents[slot].getAmount() + item.getAmount());
                    break;
                }
                if (contents[slot] == null) {
                    contents[slot] = item.clone();
                    break;
                }
            }
        }
    }

    public ItemStack getItem(int index) {
        return contents[index];
    }

    public void setItem(int index, ItemStack item) {
        contents[index] = item == null ? null : item.clone();
    }

    public ItemStack[] getContents() {
        return contents.clone();
    }

    public int getSize() {
        return contents.length;
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    @Override
    public String toString() {
        return IntStream.range(0, contents.length).filter(slot -> contents[slot] != null)
                .mapToObj(slot -> slot + ": " + contents[slot]).collect(Collectors.joining(", ", "[", "]"));
    }
}
