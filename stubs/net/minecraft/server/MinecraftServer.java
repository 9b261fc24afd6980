// Stand-in for Minecraft's MinecraftServer: one world, the player list, commands and the tick.
package net.minecraft.server;

import java.nio.file.Path;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_7157;

public class MinecraftServer {
    public final class_3218 world = new class_3218(this);
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    /** The run directory; AudioPlayer reads audio/ from it. */
    public final Path runDirectory;
    private final class_3324 playerManager = new class_3324();

    public MinecraftServer(Path runDirectory) {
        this.runDirectory = runDirectory;
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), class_2170.class_5364.INTEGRATED);
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    /** Everything runs on one thread, so a task runs at once. */
    public void execute(Runnable task) {
        task.run();
    }

    public void tick() {
        world.tick();
        for (class_3222 player : playerManager.method_14571()) {
            if (player.field_7512 != null && !player.field_7512.method_7597(player)) {
                player.closeHandledScreen();
            }
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
