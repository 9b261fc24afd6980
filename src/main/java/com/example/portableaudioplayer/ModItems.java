/*
 * Builds and registers the portable audio player item when the class is first loaded, then adds it
 * to a creative inventory tab once register() is called.
 */
package com.example.portableaudioplayer;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModItems {

    private static final class_2960 PORTABLE_AUDIO_PLAYER_ID =
            class_2960.method_60655("portableaudioplayer", "portable_audio_player");

    /**
     * The key is made from the same identifier used for the registration below, so the item's
     * settings and its registry entry refer to the same id.
     */
    private static final class_5321<class_1792> PORTABLE_AUDIO_PLAYER_KEY =
            class_5321.method_29179(class_7924.field_41197, PORTABLE_AUDIO_PLAYER_ID);

    /**
     * Stack size is capped at one (method_7889). This means each player item is its own stack and
     * keeps its own per-stack data.
     */
    public static final class_1792 PORTABLE_AUDIO_PLAYER =
            class_2378.method_10230(
                    class_7923.field_41178,
                    PORTABLE_AUDIO_PLAYER_ID,
                    new PortableAudioPlayerItem(
                            new class_1792.class_1793()
                                    .method_63686(PORTABLE_AUDIO_PLAYER_KEY)
                                    .method_7889(1)
                    )
            );

    public static void register() {
        // Calling register() loads the class first, so the static fields above have already
        // registered the item before this tab listener is added.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060)
                .register(entries -> entries.method_45421(PORTABLE_AUDIO_PLAYER));
    }
}
