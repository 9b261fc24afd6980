/*
 * Declares each custom packet type for both directions and installs the server-side handlers that
 * turn client packets into actions on the audio player. Each handler queues its work as a server
 * task. It then acts only if the player's open menu is the audio player screen handler, so packets
 * that arrive while another menu is open are dropped silently. The offhand-use handler is the
 * exception: it needs no open menu and checks the offhand slot instead. The payload types must be
 * registered here before any of these packets can be sent or received.
 */
package com.example.portableaudioplayer;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_747;

public class ModNetworking {

    public static void register() {
        PayloadTypeRegistry.playC2S().register(RandomDiscPayload.ID, RandomDiscPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(SetPlaybackModePayload.ID, SetPlaybackModePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(SetPlaybackStatePayload.ID, SetPlaybackStatePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(UseOffhandItemPayload.ID, UseOffhandItemPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(SetAutoPlayPayload.ID, SetAutoPlayPayload.CODEC);
        // PlaybackStatusPayload and SetAutoPlayPayload are registered for both directions. The
        // server treats an incoming status payload as a request and ignores its fields, while
        // auto-play travels as a change one way and as the current state the other way.
        PayloadTypeRegistry.playC2S().register(PlaybackStatusPayload.ID, PlaybackStatusPayload.CODEC);

        PayloadTypeRegistry.playS2C().register(PlaybackStatusPayload.ID, PlaybackStatusPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(PlaybackModeStatusPayload.ID, PlaybackModeStatusPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SetAutoPlayPayload.ID, SetAutoPlayPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(StartVanillaDiscPayload.ID, StartVanillaDiscPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(StopVanillaDiscPayload.ID, StopVanillaDiscPayload.CODEC);

        // Replies with three separate packets: the playing flag and tick positions from
        // PortablePlayback, then the menu's mode, then its auto-play flag. The client applies each
        // one to its screen on its own.
        ServerPlayNetworking.registerGlobalReceiver(
                PlaybackStatusPayload.ID,
                (payload, context) -> {
                    class_3222 player = context.player();
                    // Every handler below wraps its body in the server's execute, so the work runs
                    // as a queued server task rather than inline in the receiver callback.
                    context.server().execute(() -> {
                        var handler = player.field_7512;
                        // The type check guards the cast; with no audio player menu open, nothing
                        // is sent back at all.
                        if (handler instanceof PortableAudioPlayerScreenHandler audioHandler) {
                            ServerPlayNetworking.send(
                                    player,
                                    new PlaybackStatusPayload(
                                            PortablePlayback.isPlaying(player),
                                            PortablePlayback.getCurrentTicks(player),
                                            PortablePlayback.getTotalTicks(player)
                                    )
                            );
                            ServerPlayNetworking.send(
                                    player,
                                    new PlaybackModeStatusPayload(audioHandler.getPlaybackMode())
                            );
                            ServerPlayNetworking.send(
                                    player,
                                    new SetAutoPlayPayload(audioHandler.isAutoPlayEnabled())
                            );
                        }
                    });
                }
        );

        ServerPlayNetworking.registerGlobalReceiver(
                RandomDiscPayload.ID,
                (payload, context) -> {
                    class_3222 player = context.player();
                    context.server().execute(() -> {
                        var handler = player.field_7512;
                        if (handler instanceof PortableAudioPlayerScreenHandler audioHandler) {
                            // Picking the disc and starting any playback are left entirely to the
                            // open screen handler.
                            audioHandler.playRandomDisc();
                        }
                    });
                }
        );

        ServerPlayNetworking.registerGlobalReceiver(
                SetPlaybackModePayload.ID,
                (payload, context) -> {
                    class_3222 player = context.player();
                    context.server().execute(() -> {
                        var handler = player.field_7512;
                        if (handler instanceof PortableAudioPlayerScreenHandler audioHandler) {
                            // The decoded mode is passed straight to the open menu; the server
                            // sends no confirmation packet back from here.
                            audioHandler.setPlaybackMode(payload.playbackMode());
                        }
                    });
                }
        );

        ServerPlayNetworking.registerGlobalReceiver(
                SetPlaybackStatePayload.ID,
                (payload, context) -> {
                    class_3222 player = context.player();
                    context.server().execute(() -> {
                        var handler = player.field_7512;
                        if (handler instanceof PortableAudioPlayerScreenHandler audioHandler) {
                            // The play flag from the client goes to the menu as is, whatever state
                            // playback is currently in.
                            audioHandler.setPlaybackState(payload.play());
                        }
                    });
                }
        );

        // Lets the offhand player be used while the main hand holds something. The server
        // re-checks the offhand item itself instead of relying on the client's check, and it
        // returns early if that item is not an audio player.
        ServerPlayNetworking.registerGlobalReceiver(
                UseOffhandItemPayload.ID,
                (payload, context) -> {
                    class_3222 player = context.player();
                    context.server().execute(() -> {
                        class_1799 offhandStack = player.method_6079();
                        if (!(offhandStack.method_7909() instanceof PortableAudioPlayerItem)) {
                            return;
                        }

                        // Sneaking opens the menu, mirroring the item's own sneak-use path. The
                        // menu is bound to the offhand stack captured above, not to whichever hand
                        // happens to hold a player.
                        if (payload.sneaking()) {
                            player.method_17355(new class_747(
                                    (syncId, playerInventory, ignored) -> new PortableAudioPlayerScreenHandler(
                                            syncId,
                                            playerInventory,
                                            offhandStack
                                    ),
                                    class_2561.method_43471("item.portableaudioplayer.portable_audio_player")
                            ));
                            return;
                        }

                        // Otherwise this toggles playback of the disc in the play slot. If that
                        // slot is empty, the player gets an action-bar message instead; the true
                        // flag routes the text there.
                        class_1799 disc = DiscStorage.getPlayingDisc(offhandStack);
                        if (!disc.method_7960()) {
                            PortablePlayback.toggle(player, offhandStack, disc);
                        } else {
                            player.method_7353(class_2561.method_43470("No disc in play slot"), true);
                        }
                    });
                }
        );

        ServerPlayNetworking.registerGlobalReceiver(
                SetAutoPlayPayload.ID,
                (payload, context) -> {
                    class_3222 player = context.player();
                    context.server().execute(() -> {
                        var handler = player.field_7512;
                        if (handler instanceof PortableAudioPlayerScreenHandler audioHandler) {
                            // Auto-play changes follow the same menu-check pattern, and no reply
                            // is sent from this handler.
                            audioHandler.setAutoPlayEnabled(payload.enabled());
                        }
                    });
                }
        );
    }
}
