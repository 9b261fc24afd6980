// Stand-in for Minecraft's ScreenHandler (class_1703): slots, the cursor stack, slot clicks and insertItem.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
    public final class_3917<?> type;
    public final int syncId;
    public class_1799 cursorStack = class_1799.field_8037;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.syncId = syncId;
    }

    protected class_1735 method_7621(class_1735 slot) {
        slot.id = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public abstract boolean method_7597(class_1657 player);

    /** Puts the cursor stack back into the player's inventory. */
    public void method_7595(class_1657 player) {
        // Only an empty slot of the 36 takes the cursor stack, with no merging into equal stacks,
        // and a full inventory prints a chat line instead of dropping the item into the world as
        // Minecraft's ScreenHandler does.
        if (!cursorStack.method_7960() && !player.method_31548().insertStack(cursorStack)) {
            player.method_7353(class_2561.method_43470("Dropped ").method_10852(cursorStack.method_7964()), false);
        }
        cursorStack = class_1799.field_8037;
    }

    /** A left click on a slot: pick up, place or swap with the cursor; with shift, a quick move repeated as the game does. */
    public void onSlotClick(int slotIndex, boolean shift, class_1657 player) {
        class_1735 slot = field_7761.get(slotIndex);
        if (shift) {
            class_1799 moved = method_7601(player, slotIndex);
            while (!moved.method_7960() && slot.method_7677().method_7909() == moved.method_7909()) {
                moved = method_7601(player, slotIndex);
            }
            return;
        }
        class_1799 inSlot = slot.method_7677();
        if (cursorStack.method_7960()) {
            // Picks up the whole stack without asking the slot whether items may be taken from it,
            // unlike Minecraft's click handling, which checks the slot first.
            if (!inSlot.method_7960()) {
                cursorStack = inSlot;
                slot.method_53512(class_1799.field_8037);
            }
        } else if (slot.method_7680(cursorStack)) {
            if (inSlot.method_7960()) {
                slot.method_53512(cursorStack.split(slot.getMaxItemCount(cursorStack)));
            } else if (class_1799.areItemsAndComponentsEqual(inSlot, cursorStack)) {
                int moved = Math.min(cursorStack.getCount(), slot.getMaxItemCount(inSlot) - inSlot.getCount());
                inSlot.setCount(inSlot.getCount() + cursorStack.split(moved).getCount());
                slot.method_7668();
            } else if (cursorStack.getCount() <= slot.getMaxItemCount(cursorStack)) {
                class_1799 placed = cursorStack;
                cursorStack = inSlot;
                slot.method_53512(placed);
            }
            if (cursorStack.method_7960()) {
                cursorStack = class_1799.field_8037;
            }
        }
    }

    /** Merges into equal stacks first, then fills the first empty slot that accepts the stack. */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean inserted = false;
        if (stack.getMaxCount() > 1) {
            for (int n = start; n < end && !stack.method_7960(); n++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - (n - start) : n);
                class_1799 inSlot = slot.method_7677();
                if (!inSlot.method_7960() && class_1799.areItemsAndComponentsEqual(stack, inSlot)) {
                    int moved = Math.min(stack.getCount(), slot.getMaxItemCount(inSlot) - inSlot.getCount());
                    if (moved > 0) {
                        inSlot.setCount(inSlot.getCount() + stack.split(moved).getCount());
                        slot.method_7668();
                        inserted = true;
                    }
                }
            }
        }
        for (int n = start; n < end && !stack.method_7960(); n++) {
            class_1735 slot = field_7761.get(fromLast ? end - 1 - (n - start) : n);
            if (!slot.method_7681() && slot.method_7680(stack)) {
                slot.method_53512(stack.split(slot.getMaxItemCount(stack)));
                return true;
            }
        }
        return inserted;
    }
}
