/*
 * Payload registered as portableaudioplayer:use_offhand_item that carries whether the sender was
 * sneaking.
 */
package com.example.portableaudioplayer;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record UseOffhandItemPayload(boolean sneaking) implements class_8710 {
    public static final class_8710.class_9154<UseOffhandItemPayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655("portableaudioplayer", "use_offhand_item"));

    /**
     * Sneaking true is written as 1 and false as 0, and any nonzero int read back becomes true.
     */
    public static final class_9139<class_9129, UseOffhandItemPayload> CODEC = class_9139.method_56434(
        class_9135.field_49675.method_56432(value -> value != 0, sneaking -> sneaking ? 1 : 0),
        UseOffhandItemPayload::sneaking,
        UseOffhandItemPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
