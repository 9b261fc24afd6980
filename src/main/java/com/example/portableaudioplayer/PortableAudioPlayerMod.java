/*
 * Runs server-side playback for the portable audio player item and adds a debug command. Setup
 * registers items, screen handlers and networking, then hooks the end of every server tick. Each
 * tick, for every player whose playback is active, it finds the player's portable player stack. It
 * stops playback and clears shuffle state when that stack is gone, or when the track has ended and
 * auto-play is off. Otherwise, once the track has ended, it swaps the next shuffle-chosen disc
 * into the play slot.
 */
package com.example.portableaudioplayer;

import java.util.List;
import java.util.UUID;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1799;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class PortableAudioPlayerMod implements ModInitializer {
    public static final String MOD_ID = "portableaudioplayer";

    @Override
    public void onInitialize() {
        ModItems.register();
        ModScreenHandlers.register();
        ModNetworking.register();

        // The checks run in a fixed order: players who are not playing are skipped, a missing item
        // ends playback even mid-track, and auto-play is consulted only after the track has ended.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                if (!PortablePlayback.isPlaying(player)) {
                    continue;
                }

                class_1799 playerStack = findPortablePlayer(player);

                if (playerStack.method_7960()) {
                    PortablePlayback.stop(player);
                    // Shuffle state is keyed by the player's UUID and is cleared alongside every
                    // stop in this handler.
                    ShuffleStorage.clear(player.method_5667());
                    continue;
                }

                if (!PortablePlayback.hasEnded(player)) {
                    continue;
                }

                if (!AutoPlayStorage.isEnabled(playerStack)) {
                    PortablePlayback.stop(player);
                    ShuffleStorage.clear(player.method_5667());
                    continue;
                }

                playNextShuffleDisc(player, playerStack);
            }
        });

        // Registers /pap debug. It returns 0 only when the source is not a player. Every
        // diagnostic outcome returns 1 with a feedback message that is not broadcast to operators.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
            dispatcher.register(
                class_2170.method_9247("pap")
                    .then(class_2170.method_9247("debug")
                        .executes(ctx -> {
                            class_3222 player;
                            
                            try {
                                player = ctx.getSource().method_9207();
                            } catch (CommandSyntaxException e) {
                                ctx.getSource().method_9213(class_2561.method_43470("This command must be run by a player."));
                                return 0;
                            }

                            class_1799 playerStack = findPortablePlayer(player);

                            if (playerStack.method_7960()) {
                                ctx.getSource().method_9226(() -> class_2561.method_43470("No Portable Audio Player in hands"), false);
                                return 1;
                            }

                            class_1799 disc = DiscStorage.getPlayingDisc(playerStack);
                            if (disc.method_7960()) {
                                ctx.getSource().method_9226(() -> class_2561.method_43470("Play slot empty"), false);
                                return 1;
                            }

                            AudioPlayerBridge.CustomAudio audio = AudioPlayerBridge.getCustomAudio(disc);
                            if (audio == null) {
                                ctx.getSource().method_9226(() -> class_2561.method_43470("Disc has no AudioPlayer data"), false);
                                return 1;
                            }

                            UUID id = audio.id();
                            ctx.getSource().method_9226(() -> class_2561.method_43470("Extracted UUID: " + id), false);

                            boolean exists = AudioPlayerBridge.audioExists(player, id);
                            ctx.getSource().method_9226(() -> class_2561.method_43470("Audio exists: " + exists), false);

                            return 1;
                        })
                    )
            )
        );
    }

    /**
     * Returns the live stack, not a copy, so callers that save discs into it change the player's
     * actual item. Inventory slots are scanned in index order and the first match wins. The empty
     * stack is returned when no slot or hand holds the item, and callers test for that with an
     * emptiness check.
     */
    private static class_1799 findPortablePlayer(class_3222 player) {
        //Search player inventory consistently
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7909() instanceof PortableAudioPlayerItem) {
                return stack;
            }
        }
        //Mainhand fallback
        class_1799 mainHand = player.method_6047();
        if (mainHand.method_7909() instanceof PortableAudioPlayerItem) {
            return mainHand;
        }
        //Offhand fallback
        class_1799 offHand = player.method_6079();
        if (offHand.method_7909() instanceof PortableAudioPlayerItem) {
            return offHand;
        }
        return class_1799.field_8037;
    }

    /**
     * ShuffleStorage picks a slot from the disc list, and -1 means nothing is left, which ends
     * playback. Otherwise the chosen disc and the current play disc swap places, so no disc is
     * lost. For example, with slot 5 chosen, slot 5 receives the old play disc and the play slot
     * receives slot 5's disc.
     */
    private static void playNextShuffleDisc(class_3222 player, class_1799 playerStack) {
        List<class_1799> stacks = DiscStorage.getStacks(playerStack);
        int nextSlot = ShuffleStorage.getNextSlot(
            player.method_5667(),
            stacks,
            player.method_59922()
        );

        if (nextSlot == -1) {
            PortablePlayback.stop(player);
            ShuffleStorage.clear(player.method_5667());
            return;
        }

        class_1799 oldPlayDisc = stacks.get(DiscStorage.PLAY_SLOT).method_7972();
        class_1799 nextDisc = stacks.get(nextSlot).method_7972();

        stacks.set(DiscStorage.PLAY_SLOT, nextDisc.method_7972());
        stacks.set(nextSlot, oldPlayDisc.method_7972());

        // The list is saved before the refresh so an open screen re-reads the swapped discs from
        // the item.
        DiscStorage.saveStacks(playerStack, stacks);

        // Refreshes only when the player's open menu is this mod's handler; any other menu is left
        // alone.
        if (player.field_7512 instanceof PortableAudioPlayerScreenHandler handler) {
            handler.refreshFromPlayerStack();
        }

        // Playback receives its own copy of the new play disc.
        PortablePlayback.play(
            player,
            playerStack,
            nextDisc.method_7972()
        );
    }
}
