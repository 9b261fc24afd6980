// Stand-in for Minecraft's ServerCommandSource (class_2168): a player's, or the server console's.
package net.minecraft;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import standin.Game;

public class class_2168 {
    private final class_3222 player;

    /** A null player is the server console. */
    public class_2168(class_3222 player) {
        this.player = player;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    public void method_9213(class_2561 message) {
        Game.say(prefix() + "error: " + message.getString());
    }

    /**
     * Ignores broadcastToOps, whereas Minecraft's ServerCommandSource also relays the feedback to
     * operators when it is true.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        Game.say(prefix() + feedback.get().getString());
    }

    private String prefix() {
        return player == null ? "[Server] " : player.name + " [chat] ";
    }
}
