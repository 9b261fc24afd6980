// Stand-in for Minecraft's StopSoundS2CPacket (class_2770).
package net.minecraft;

public record class_2770(class_2960 sound, class_3419 category) implements class_2596 {
    @Override
    public void apply(class_310 client) {
        // Stops the sounds directly; Minecraft applies the packet through the client's network
        // handler.
        client.method_1483().stopSounds(sound, category);
    }
}
