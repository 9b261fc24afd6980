/*
 * Payload registered as portableaudioplayer:start_vanilla_disc; PortablePlayback.playVanillaDisc
 * fills it with the player's entity id and the sound's registry id as a string.
 */
package com.example.portableaudioplayer;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record StartVanillaDiscPayload(int entityId, String soundId) implements class_8710 {
    public static final class_8710.class_9154<StartVanillaDiscPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("portableaudioplayer", "start_vanilla_disc"));
    /**
     * Encodes entityId with field_49675 and then soundId with field_48554, and decoding reads them
     * in the same order.
     */
    public static final class_9139<class_9129, StartVanillaDiscPayload> CODEC = class_9139.method_56435(
        class_9135.field_49675, StartVanillaDiscPayload::entityId, class_9135.field_48554, StartVanillaDiscPayload::soundId, StartVanillaDiscPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
