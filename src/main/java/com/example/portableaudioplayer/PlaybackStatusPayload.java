/*
 * Packet holding a playing flag plus the current and total playback position in ticks, registered
 * for both directions. The server fills in real values, while a copy arriving from a client serves
 * only as a request, and its fields are ignored.
 */
package com.example.portableaudioplayer;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record PlaybackStatusPayload(boolean playing, int currentTicks, int totalTicks) implements class_8710 {
    public static final class_8710.class_9154<PlaybackStatusPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("portableaudioplayer", "playback_status"));

    /**
     * The boolean travels as an integer mapped both ways: true is written as 1, and on read any
     * nonzero value means playing. The fields are encoded in order: playing, then current ticks,
     * then total ticks.
     */
    public static final class_9139<class_9129, PlaybackStatusPayload> CODEC =
            class_9139.method_56436(
                    class_9135.field_49675.method_56432(value -> value != 0, value -> value ? 1 : 0), PlaybackStatusPayload::playing,
                    class_9135.field_49675, PlaybackStatusPayload::currentTicks,
                    class_9135.field_49675, PlaybackStatusPayload::totalTicks,
                    PlaybackStatusPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
