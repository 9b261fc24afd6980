// Stand-in for Minecraft's LivingEntity (class_1309): the stacks in its hands.
package net.minecraft;

import java.util.UUID;

public abstract class class_1309 extends class_1297 {
    protected class_1309(class_1937 world, int id, UUID uuid) {
        super(world, id, uuid);
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.MAIN_HAND ? method_6047() : method_6079();
    }

    public abstract class_1799 method_6047();

    public abstract class_1799 method_6079();
}
