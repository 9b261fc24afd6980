// Stand-in for Minecraft's ClientWorld (class_638): the client's view of the server's world.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_638 extends class_1937 {
    public class_638(MinecraftServer server) {
        super(server);
    }

    @Override
    public boolean method_8608() {
        return true;
    }
}
