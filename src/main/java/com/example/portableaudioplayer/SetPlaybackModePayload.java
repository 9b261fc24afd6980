/*
 * Payload registered as portableaudioplayer:set_playback_mode that carries a PlaybackMode encoded
 * as an int through field_49675.
 */
package com.example.portableaudioplayer;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SetPlaybackModePayload(int mode) implements class_8710 {
    public static final class_8710.class_9154<SetPlaybackModePayload> ID = new class_8710.class_9154<>(class_2960.method_60655("portableaudioplayer", "set_playback_mode"));
    public static final class_9139<class_9129, SetPlaybackModePayload> CODEC = class_9139.method_56434(
        class_9135.field_49675, SetPlaybackModePayload::mode, SetPlaybackModePayload::new
    );

    /**
     * PRIVATE maps to 0, and every other mode maps to 1.
     */
    public SetPlaybackModePayload(PlaybackMode mode) {
        this(mode == PlaybackMode.PRIVATE ? 0 : 1);
    }

    /**
     * Only 0 decodes to PRIVATE; any other int, including values out of range, decodes to PUBLIC.
     */
    public PlaybackMode playbackMode() {
        return mode == 0 ? PlaybackMode.PRIVATE : PlaybackMode.PUBLIC;
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
