// Stand-in for Minecraft's Packet (class_2596): a vanilla packet, applied on the receiving client.
package net.minecraft;

public interface class_2596 {
    void apply(class_310 client);
}
