// Stand-in for Minecraft's PlayerInventory (class_1661): 36 slots (0-8 the hotbar) and the off hand as slot 36.
package net.minecraft;

public class class_1661 extends class_1277 {
    public static final int OFF_HAND = 36;

    public final class_1657 field_7546;
    public int selectedSlot;

    public class_1661(class_1657 player) {
        super(37);
        this.field_7546 = player;
    }

    /** Puts the stack into the first free one of the 36 slots; false when all are full. */
    public boolean insertStack(class_1799 stack) {
        for (int i = 0; i < OFF_HAND; i++) {
            if (method_5438(i).method_7960()) {
                method_5447(i, stack);
                return true;
            }
        }
        return false;
    }
}
