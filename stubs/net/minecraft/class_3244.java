// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): hands vanilla packets to the player's client.
package net.minecraft;

import standin.Game;

public class class_3244 {
    private final class_3222 player;

    class_3244(class_3222 player) {
        this.player = player;
    }

    public void method_14364(class_2596 packet) {
        Game.deliver(() -> {
            if (player.client != null) {
                packet.apply(player.client);
            } else {
                Game.say(player.name + " <- " + packet);
            }
        });
    }
}
