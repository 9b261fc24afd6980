/*
 * The audio player item. Using it on the server opens its menu when sneaking, or otherwise toggles
 * playback of the disc in its play slot. Its tooltip shows the playing disc and how many stored
 * slots are filled. Disc data is read from the stack through DiscStorage, and the item class holds
 * no fields of its own.
 */
package com.example.portableaudioplayer;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_747;

public class PortableAudioPlayerItem extends class_1792 {
    public PortableAudioPlayerItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        // Only the server side with a server player acts. On the client the method skips straight
        // to the return.
        if (!world.method_8608() && player instanceof class_3222 serverPlayer) {
            if (player.method_5715()) {
                // The menu is bound to the stack in whichever hand was used, which may be either
                // hand.
                serverPlayer.method_17355(new class_747(
                        (syncId, playerInventory, ignored) -> new PortableAudioPlayerScreenHandler(
                                syncId,
                                playerInventory,
                                stack
                        ),
                        class_2561.method_43471("item.portableaudioplayer.portable_audio_player")
                ));
            } else {
                // This is the same toggle-or-message path as the offhand-use packet handler,
                // applied to the stack in the used hand.
                class_1799 disc = DiscStorage.getPlayingDisc(stack);
                if (!disc.method_7960()) {
                    PortablePlayback.toggle(serverPlayer, stack, disc);
                } else {
                    player.method_7353(class_2561.method_43470("No disc in play slot"), true);
                }
            }
        }

        // The same result is returned on both sides and from every branch, including the
        // empty-slot message.
        return class_1269.field_5812;
    }

    @Override
    public void method_67187(
            class_1799 stack,
            class_1792.class_9635 context,
            class_10712 displayComponent,
            Consumer<class_2561> tooltip,
            class_1836 type
    ) {
        class_1799 disc = DiscStorage.getPlayingDisc(stack);
        if (disc.method_7960()) {
            tooltip.accept(class_2561.method_43470("Now Playing: Empty"));
        } else {
            tooltip.accept(class_2561.method_43470("Now Playing: ").method_10852(disc.method_7964()));
        }

        // Counts the non-empty entries from DiscStorage.getStacks. The "/28" total is fixed text,
        // not read from storage.
        int stored = 0;
        for (class_1799 storedStack : DiscStorage.getStacks(stack)) {
            if (!storedStack.method_7960()) {
                stored++;
            }
        }
        tooltip.accept(class_2561.method_43470("Stored Discs: " + stored + "/28"));
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // Returns the stack unchanged, so finishing a use neither consumes nor replaces it.
        return stack;
    }

    @Override
    public boolean method_31568() {
        return false;
    }
}
