package com.example.portableaudioplayer;

import net.minecraft.class_1263;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_9334;

/**
 * A slot of the play slot or the disc storage: only stacks with the JUKEBOX_PLAYABLE component go
 * in, the same rule quickMove uses.
 */
public class DiscSlot extends class_1735 {
    public DiscSlot(class_1263 inventory, int index, int x, int y) {
        super(inventory, index, x, y);
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        return stack.method_57826(class_9334.field_52175);
    }
}
