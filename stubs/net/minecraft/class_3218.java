// Stand-in for Minecraft's ServerWorld (class_3218): the server's one world and its game time.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    long time;

    public class_3218(MinecraftServer server) {
        super(server);
    }

    @Override
    public boolean method_8608() {
        return false;
    }

    public void tick() {
        time++;
    }
}
