/*
 * Stores a player item's discs as a fixed list of SIZE stacks in the stack's class_9288 container
 * component, with slot PLAY_SLOT holding the disc to play.
 */
package com.example.portableaudioplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_9288;
import net.minecraft.class_9334;

public class DiscStorage {
    public static final int SIZE = 28;
    public static final int PLAY_SLOT = 0;

    /**
     * The result always has exactly SIZE entries: short containers are padded with
     * class_1799.field_8037, and longer ones are cut to the first 28, so callers may index 0 to
     * 27.
     */
    public static List<class_1799> getStacks(class_1799 playerStack) {
        class_9288 container = playerStack.method_58695(class_9334.field_49622, class_9288.field_49334);
        List<class_1799> stacks = new ArrayList<>();
        container.method_57489().forEach(stack -> stacks.add(stack.method_7972()));
        while (stacks.size() < SIZE) {
            stacks.add(class_1799.field_8037);
        }
        if (stacks.size() > SIZE) {
            return new ArrayList<>(stacks.subList(0, SIZE));
        }
        return stacks;
    }

    /**
     * Always writes SIZE entries: a 3-item list is saved as those 3 stacks plus 25 field_8037
     * entries, and items past index 27 are dropped.
     */
    public static void saveStacks(class_1799 playerStack, List<class_1799> stacks) {
        List<class_1799> saved = new ArrayList<>();
        for (int i = 0; i < SIZE; i++) {
            if (i < stacks.size()) {
                saved.add(stacks.get(i).method_7972());
            } else {
                saved.add(class_1799.field_8037);
            }
        }
        playerStack.method_57379(class_9334.field_49622, class_9288.method_57493(saved));
    }

    /**
     * Rebuilds the whole list to read slot 0, so an empty container gives field_8037 rather than
     * null.
     */
    public static class_1799 getPlayingDisc(class_1799 playerStack) {
        return getStacks(playerStack).get(PLAY_SLOT);
    }
}
