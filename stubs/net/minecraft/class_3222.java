// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a player on the server, with or without a client.
package net.minecraft;

import java.util.OptionalInt;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private static int nextSyncId = 0;

    public final class_3244 field_13987 = new class_3244(this);
    /** The local player's client; null for other players. */
    public class_310 client;

    public class_3222(MinecraftServer server, String name) {
        super(server.world, name, 0, null);
    }

    public class_3218 method_51469() {
        return (class_3218) world;
    }

    @Override
    public OptionalInt method_17355(class_3908 factory) {
        if (field_7512 != null) {
            closeHandledScreen();
        }
        nextSyncId = nextSyncId % 100 + 1;
        class_1703 handler = factory.createMenu(nextSyncId, method_31548(), this);
        if (handler == null) {
            return OptionalInt.empty();
        }
        field_7512 = handler;
        if (client != null) {
            class_2561 title = factory.getDisplayName();
            standin.Game.deliver(() -> client.openHandledScreen(handler.type, handler.syncId, title));
        }
        return OptionalInt.of(handler.syncId);
    }

    /** Closes the open screen on the client, then on the server. */
    public void closeHandledScreen() {
        if (client != null) {
            client.closeScreen();
        }
        if (field_7512 != null) {
            field_7512.method_7595(this);
            field_7512 = null;
        }
    }
}
