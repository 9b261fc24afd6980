/*
 * Client entry point that connects incoming server packets to the open audio player screen and to
 * entity-following disc sounds, registers the menu's screen, and adds an offhand use shortcut.
 * Status, mode and auto-play packets are applied only when the audio player screen is open. Disc
 * sounds live in a map keyed by entity id, so a later start or stop packet can find the sound it
 * has to end. Each client tick drains the queued use-key presses and may send offhand-use packets,
 * limited by a shared cooldown counter.
 */
package com.example.portableaudioplayer;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3929;
import net.minecraft.class_437;

public class PortableAudioPlayerClient implements ClientModInitializer {
    /**
     * Ticks left before another offhand-use packet may be sent. It counts down once per client
     * tick while a player exists.
     */
    private static int rightClickCooldown = 0;
    /**
     * Holds at most one tracked sound per entity id. Entries leave only when a start or stop
     * packet for that id arrives, not when a sound finishes on its own.
     */
    private static final Map<Integer, MovingVanillaDiscSound> MOVING_SOUNDS = new HashMap<>();

    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(
                PlaybackStatusPayload.ID,
                (payload, context) -> {
                    class_310 client = context.client();
                    client.execute(() -> {
                        // The check against the currently open screen drops updates that arrive
                        // after the screen was closed or replaced.
                        class_437 currentScreen = client.field_1755;
                        if (currentScreen instanceof PortableAudioPlayerScreen screen) {
                            screen.setPlaybackStatus(
                                    payload.playing(),
                                    payload.currentTicks(),
                                    payload.totalTicks()
                            );
                        }
                    });
                }
        );

        ClientPlayNetworking.registerGlobalReceiver(
                PlaybackModeStatusPayload.ID,
                (payload, context) -> {
                    class_310 client = context.client();
                    client.execute(() -> {
                        class_437 currentScreen = client.field_1755;
                        if (currentScreen instanceof PortableAudioPlayerScreen screen) {
                            screen.setDisplayedMode(payload.playbackMode());
                        }
                    });
                }
        );

        ClientPlayNetworking.registerGlobalReceiver(
                SetAutoPlayPayload.ID,
                (payload, context) -> {
                    class_310 client = context.client();
                    client.execute(() -> {
                        class_437 currentScreen = client.field_1755;
                        if (currentScreen instanceof PortableAudioPlayerScreen screen) {
                            screen.setDisplayedAutoPlay(payload.enabled());
                        }
                    });
                }
        );

        ClientPlayNetworking.registerGlobalReceiver(
                StartVanillaDiscPayload.ID,
                (payload, context) -> {
                    class_310 client = context.client();
                    client.execute(() -> {
                        class_2960 soundId = class_2960.method_60654(payload.soundId());
                        // Any sound already tracked for this entity is stopped and replaced, so
                        // two starts for one entity leave only the newer sound playing.
                        MovingVanillaDiscSound oldSound = MOVING_SOUNDS.remove(payload.entityId());
                        if (oldSound != null) {
                            client.method_1483().method_4870(oldSound);
                        }
                        MovingVanillaDiscSound sound = new MovingVanillaDiscSound(payload.entityId(), soundId);
                        MOVING_SOUNDS.put(payload.entityId(), sound);
                        client.method_1483().method_4873(sound);
                    });
                }
        );

        ClientPlayNetworking.registerGlobalReceiver(
                StopVanillaDiscPayload.ID,
                (payload, context) -> {
                    class_310 client = context.client();
                    client.execute(() -> {
                        // A stop for an id with no tracked sound does nothing.
                        MovingVanillaDiscSound sound = MOVING_SOUNDS.remove(payload.entityId());
                        if (sound != null) {
                            client.method_1483().method_4870(sound);
                        }
                    });
                }
        );

        // Binds the menu type to its screen. ModScreenHandlers.register() must already have filled
        // the field that is read here.
        class_3929.method_17542(
                ModScreenHandlers.PORTABLE_AUDIO_PLAYER,
                PortableAudioPlayerScreen::new
        );

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null) {
                return;
            }

            // The countdown runs before the press loop, so a send that sets the cooldown to 4
            // blocks the next three ticks. The value goes 3, 2, 1, then reaches 0 on the fourth
            // tick, when presses are accepted again.
            if (rightClickCooldown > 0) {
                rightClickCooldown--;
            }

            // Use key with a filled main hand triggers the player held in the offhand
            while (client.field_1690.field_1904.method_1436()) {
                // Presses during cooldown are still taken from the queue by the loop condition, so
                // they are discarded rather than held for a later tick.
                if (rightClickCooldown > 0) {
                    continue;
                }

                class_1799 mainHandStack = client.field_1724.method_6047();
                class_1799 offhandStack = client.field_1724.method_6079();

                // Presses are consumed without sending anything unless the offhand holds an audio
                // player and the main hand is not empty.
                if (!(offhandStack.method_7909() instanceof PortableAudioPlayerItem) || mainHandStack.method_7960()) {
                    continue;
                }

                // Sends only the sneaking state. The server chooses between opening the menu and
                // toggling playback, and it checks the offhand item again.
                ClientPlayNetworking.send(new UseOffhandItemPayload(client.field_1724.method_5715()));
                // Setting the cooldown inside the loop makes any remaining queued presses in this
                // tick hit the continue above.
                rightClickCooldown = 4;
            }
        });
    }
}
