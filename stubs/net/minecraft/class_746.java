// Stand-in for Minecraft's ClientPlayerEntity (class_746): the client's copy of the local player.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(class_638 world, class_3222 player) {
        super(world, player.name, player.method_5628(), player.method_5667());
    }
}
