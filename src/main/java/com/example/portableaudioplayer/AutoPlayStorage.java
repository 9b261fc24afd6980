/*
 * Keeps a player item's auto-play flag as a boolean under one key in the stack's class_9279
 * component data.
 */
package com.example.portableaudioplayer;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class AutoPlayStorage {
    private static final String KEY = "portable_audio_player_auto_play";

    public static boolean isEnabled(class_1799 stack) {
        class_9279 data = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
        // An absent key reads as false.
        return data.method_57461().method_10577(KEY).orElse(false);
    }

    /**
     * Writes the component back after setting the key; other keys in the same compound are kept.
     */
    public static void setEnabled(class_1799 stack, boolean enabled) {
        class_9279 data = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
        class_2487 nbt = data.method_57461();
        nbt.method_10556(KEY, enabled);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }
}
