/*
 * Payload with no fields, registered as portableaudioplayer:random_disc; its codec always yields
 * the single instance created when the class loads, so its arrival is the whole message.
 */
package com.example.portableaudioplayer;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record RandomDiscPayload() implements class_8710 {
    public static final class_8710.class_9154<RandomDiscPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("portableaudioplayer", "random_disc"));
    public static final class_9139<class_9129, RandomDiscPayload> CODEC = class_9139.method_56431(new RandomDiscPayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
