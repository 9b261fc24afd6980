// Stand-in for Minecraft's World (class_1937).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
    protected final MinecraftServer server;

    protected class_1937(MinecraftServer server) {
        this.server = server;
    }

    public abstract boolean method_8608();

    /** Finds a player by entity id, at its current position. */
    public class_1297 method_8469(int id) {
        for (class_3222 player : server.method_3760().method_14571()) {
            if (player.method_5628() == id) {
                return player;
            }
        }
        return null;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public long method_75260() {
        return server.world.time;
    }
}
