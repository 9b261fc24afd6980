/*
 * Server-to-client packet that carries a playback mode as a single integer, with 0 for PRIVATE and
 * 1 for PUBLIC. The enum constructor and playbackMode() convert between the two forms at each end.
 */
package com.example.portableaudioplayer;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record PlaybackModeStatusPayload(int mode) implements class_8710 {
    public static final class_8710.class_9154<PlaybackModeStatusPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("portableaudioplayer", "playback_mode_status"));

    /**
     * Only the integer field goes on the wire; decoding rebuilds the record through its canonical
     * constructor.
     */
    public static final class_9139<class_9129, PlaybackModeStatusPayload> CODEC =
            class_9139.method_56434(
                    class_9135.field_49675,
                    PlaybackModeStatusPayload::mode,
                    PlaybackModeStatusPayload::new
            );

    /**
     * PRIVATE maps to 0 and PUBLIC maps to 1.
     */
    public PlaybackModeStatusPayload(PlaybackMode mode) {
        this(mode == PlaybackMode.PRIVATE ? 0 : 1);
    }

    /**
     * Decoding is lenient: 0 gives PRIVATE, and every other value, for example 7, gives PUBLIC.
     */
    public PlaybackMode playbackMode() {
        return mode == 0 ? PlaybackMode.PRIVATE : PlaybackMode.PUBLIC;
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
