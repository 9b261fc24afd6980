// Stand-in for Minecraft's PlayerInventory (class_1661): 36 slots (0-8 the hotbar) and the off hand as slot 36.
package net.minecraft;

import java.util.Arrays;

public class class_1661 implements class_1263 {
    public static final int OFF_HAND = 36;

    public final class_1657 field_7546;
    private final class_1799[] stacks = new class_1799[37];
    public int selectedSlot;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
        Arrays.fill(stacks, class_1799.field_8037);
    }

    @Override
    public int method_5439() {
        return stacks.length;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }

    @Override
    public void method_5431() {
    }

    /** Puts the stack into the first free one of the 36 slots; false when all are full. */
    public boolean insertStack(class_1799 stack) {
        for (int i = 0; i < OFF_HAND; i++) {
            if (stacks[i].method_7960()) {
                stacks[i] = stack;
                return true;
            }
        }
        return false;
    }
}
