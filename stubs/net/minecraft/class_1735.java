// Stand-in for Minecraft's Slot (class_1735): one inventory index shown at a position in a screen.
package net.minecraft;

public class class_1735 {
    public final class_1263 inventory;
    public final int index;
    public final int x;
    public final int y;
    /** The slot's index in its screen handler. */
    public int id;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.inventory = inventory;
        this.index = index;
        this.x = x;
        this.y = y;
    }

    public class_1799 method_7677() {
        return inventory.method_5438(index);
    }

    public boolean method_7681() {
        return !method_7677().method_7960();
    }

    public void method_53512(class_1799 stack) {
        inventory.method_5447(index, stack);
        method_7668();
    }

    public void method_7668() {
        inventory.method_5431();
    }

    public boolean method_7680(class_1799 stack) {
        return true;
    }

    public int getMaxItemCount(class_1799 stack) {
        return Math.min(64, stack.getMaxCount());
    }
}
