// Stand-in for Minecraft's TickableSoundInstance (class_1117).
package net.minecraft;

public interface class_1117 extends class_1113 {
    boolean isDone();

    void method_16896();
}
