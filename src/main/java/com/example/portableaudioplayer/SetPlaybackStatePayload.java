/*
 * Payload registered as portableaudioplayer:set_playback_state that carries one boolean.
 */
package com.example.portableaudioplayer;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SetPlaybackStatePayload(boolean play) implements class_8710 {
    public static final class_8710.class_9154<SetPlaybackStatePayload> ID = new class_8710.class_9154<>(class_2960.method_60655("portableaudioplayer", "set_playback_state"));
    /**
     * The boolean is written as 1 or 0 through field_49675; on reading, any nonzero int means true
     * and 0 means false.
     */
    public static final class_9139<class_9129, SetPlaybackStatePayload> CODEC = class_9139.method_56434(
        class_9135.field_49675.method_56432(value -> value != 0, flag -> flag ? 1 : 0), SetPlaybackStatePayload::play, SetPlaybackStatePayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
