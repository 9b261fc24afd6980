/*
 * Registers the audio player's menu type under the same id as the item and keeps it in a static
 * field that stays null until register() runs.
 */
package com.example.portableaudioplayer;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7923;

public class ModScreenHandlers {

    /**
     * This field is assigned only in register(). The client's screen registration reads it, so
     * register() must run first.
     */
    public static class_3917<PortableAudioPlayerScreenHandler> PORTABLE_AUDIO_PLAYER;

    public static void register() {
        // The factory only receives a sync id and an inventory, so it picks the stack itself. It
        // uses the main-hand item if that is an audio player, otherwise the offhand stack,
        // whatever that holds. Example: with players in both hands, the main-hand one is chosen.
        PORTABLE_AUDIO_PLAYER = class_2378.method_10230(
                class_7923.field_41187,
                class_2960.method_60655("portableaudioplayer", "portable_audio_player"),
                new class_3917<>(
                        (syncId, playerInventory) -> new PortableAudioPlayerScreenHandler(
                                syncId,
                                playerInventory,
                                playerInventory.field_7546.method_6047().method_7909() instanceof PortableAudioPlayerItem
                                        ? playerInventory.field_7546.method_6047()
                                        : playerInventory.field_7546.method_6079()
                        ),
                        null
                )
        );
    }
}
