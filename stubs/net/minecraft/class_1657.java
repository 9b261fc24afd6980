// Stand-in for Minecraft's PlayerEntity (class_1657): name, inventory, open screen handler and messages.
package net.minecraft;

import java.util.OptionalInt;
import java.util.UUID;

import standin.Game;

public abstract class class_1657 extends class_1309 {
    public final String name;
    private final class_1661 inventory = new class_1661(this);
    /** Null while no screen is open. */
    public class_1703 field_7512;

    protected class_1657(class_1937 world, String name, int id, UUID uuid) {
        super(world, id, uuid);
        this.name = name;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    @Override
    public class_1799 method_6047() {
        return inventory.method_5438(inventory.selectedSlot);
    }

    @Override
    public class_1799 method_6079() {
        // Uses slot 36 for the off hand, where the game's PlayerInventory uses slot 40.
        return inventory.method_5438(class_1661.OFF_HAND);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        Game.say(name + (overlay ? " [action bar] " : " [chat] ") + message.getString());
    }

    public OptionalInt method_17355(class_3908 factory) {
        return OptionalInt.empty();
    }
}
