/*
 * Payload registered as portableaudioplayer:stop_vanilla_disc that carries only the entity id
 * whose vanilla disc sound should stop.
 */
package com.example.portableaudioplayer;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record StopVanillaDiscPayload(int entityId) implements class_8710 {
    public static final class_8710.class_9154<StopVanillaDiscPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("portableaudioplayer", "stop_vanilla_disc"));
    /**
     * The single int is written and read with field_49675.
     */
    public static final class_9139<class_9129, StopVanillaDiscPayload> CODEC = class_9139.method_56434(
        class_9135.field_49675, StopVanillaDiscPayload::entityId, StopVanillaDiscPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
