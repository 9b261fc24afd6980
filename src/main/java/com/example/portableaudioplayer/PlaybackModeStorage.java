/*
 * Keeps a stack's playback mode as a string under "mode" in its custom data component, and
 * defaults to PUBLIC. getMode only reads the stack. setMode writes the whole compound back with
 * the key updated, leaving any other keys in it untouched.
 */
package com.example.portableaudioplayer;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class PlaybackModeStorage {
    private static final String KEY = "mode";

    public static PlaybackMode getMode(class_1799 stack) {
        // A stack without the component yields the empty default, so a new player reads as PUBLIC.
        class_9279 component =
                stack.method_58695(class_9334.field_49628, class_9279.field_49302);

        class_2487 nbt = component.method_57461();
        // A missing key falls back to "public", and any stored text other than exactly "private"
        // also gives PUBLIC.
        String savedMode = nbt.method_10558(KEY).orElse("public");

        if ("private".equals(savedMode)) {
            return PlaybackMode.PRIVATE;
        }

        return PlaybackMode.PUBLIC;
    }

    public static void setMode(class_1799 stack, PlaybackMode mode) {
        class_9279 component =
                stack.method_58695(class_9334.field_49628, class_9279.field_49302);

        class_2487 nbt = component.method_57461();
        nbt.method_10582(
                KEY,
                mode == PlaybackMode.PRIVATE ? "private" : "public"
        );
        // Writing the compound back through this set call is what stores the new mode on the
        // stack.
        stack.method_57379(
                class_9334.field_49628,
                class_9279.method_57456(nbt)
        );
    }
}
