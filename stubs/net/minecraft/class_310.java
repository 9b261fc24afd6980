// Stand-in for Minecraft's MinecraftClient (class_310): the local player's client, its open screen, sounds and tick.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;

    public final MinecraftServer server;
    /** The server's side of the local player, whom this client's packets reach. */
    public final class_3222 serverPlayer;
    public final class_638 field_1687;
    public final class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public class_437 field_1755;
    private final class_1144 soundManager = new class_1144();

    public class_310(MinecraftServer server, class_3222 serverPlayer) {
        this.server = server;
        this.serverPlayer = serverPlayer;
        this.field_1687 = new class_638(server);
        this.field_1724 = new class_746(field_1687, serverPlayer);
        serverPlayer.client = this;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public void execute(Runnable task) {
        task.run();
    }

    public void openHandledScreen(class_3917<?> type, int syncId, class_2561 title) {
        class_1703 handler = type.create(syncId, field_1724.method_31548());
        field_1724.field_7512 = handler;
        field_1755 = class_3929.create(type, handler, field_1724.method_31548(), title);
        field_1755.init(this, 427, 240);
    }

    /** Closes the client's side of the open screen. */
    public void closeScreen() {
        if (field_1724.field_7512 != null) {
            field_1724.field_7512.method_7595(field_1724);
            field_1724.field_7512 = null;
        }
        field_1755 = null;
    }

    /** Sends a slot click of the open screen to the server's handler. */
    public void clickSlot(int syncId, int slotId, boolean shift) {
        standin.Game.deliver(() -> {
            class_1703 handler = serverPlayer.field_7512;
            if (handler != null && handler.syncId == syncId) {
                handler.onSlotClick(slotId, shift, serverPlayer);
            }
        });
    }

    /** Copies what the server holds to the client: inventory, sneaking and the open handler's slots, as the game sends updates. */
    public void sync() {
        for (int i = 0; i < serverPlayer.method_31548().method_5439(); i++) {
            copy(serverPlayer.method_31548().method_5438(i), field_1724.method_31548(), i);
        }
        field_1724.method_31548().selectedSlot = serverPlayer.method_31548().selectedSlot;
        field_1724.sneaking = serverPlayer.sneaking;
        class_1703 server = serverPlayer.field_7512;
        class_1703 client = field_1724.field_7512;
        if (server != null && client != null && server.syncId == client.syncId) {
            for (int i = 0; i < server.field_7761.size(); i++) {
                class_1735 slot = client.field_7761.get(i);
                copy(server.field_7761.get(i).method_7677(), slot.inventory, slot.index);
            }
            client.cursorStack = server.cursorStack.method_7972();
        }
    }

    private static void copy(class_1799 stack, class_1263 inventory, int index) {
        if (!class_1799.method_7973(stack, inventory.method_5438(index))) {
            inventory.method_5447(index, stack.method_7972());
        }
    }

    public void tick() {
        sync();
        soundManager.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
