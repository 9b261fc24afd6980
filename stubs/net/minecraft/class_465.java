// Stand-in for Minecraft's HandledScreen (class_465): draws a handler's background, slots and foreground, and sends slot clicks.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;
    protected final class_2561 title;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_25270;
    protected int x;
    protected int y;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        this.field_2797 = handler;
        this.title = title;
    }

    @Override
    protected void method_25426() {
        x = (field_22789 - field_2792) / 2;
        y = (field_22790 - field_2779) / 2;
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    protected void method_2388(class_332 context, int mouseX, int mouseY) {
    }

    protected void method_2380(class_332 context, int mouseX, int mouseY) {
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        method_2389(context, delta, mouseX, mouseY);
        context.translate(x, y);
        // The foreground is drawn before the slots here; Minecraft draws it after them.
        method_2388(context, mouseX, mouseY);
        for (class_1735 slot : field_2797.field_7761) {
            if (slot.method_7681()) {
                context.item(slot.id, slot.x, slot.y, slot.method_7677());
            }
        }
        context.translate(-x, -y);
        if (!field_2797.cursorStack.method_7960()) {
            context.item(-1, mouseX, mouseY, field_2797.cursorStack);
        }
    }

    /** Finds the slot under the click and sends the click to the server. */
    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        for (class_1735 slot : field_2797.field_7761) {
            double slotX = click.comp_4798() - x - slot.x;
            double slotY = click.comp_4799() - y - slot.y;
            // Exactly 16 by 16 here; Minecraft's bounds check reaches one pixel further on each
            // side.
            if (slotX >= 0 && slotX < 16 && slotY >= 0 && slotY < 16) {
                client.clickSlot(field_2797.syncId, slot.id, click.shift());
                return true;
            }
        }
        return false;
    }
}
