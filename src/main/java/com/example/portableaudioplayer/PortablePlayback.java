/*
 * Tracks at most one playback per player, keyed by the player's UUID across five concurrent maps.
 * It starts a disc either through AudioPlayerBridge custom audio or by sending
 * StartVanillaDiscPayload to clients. play always calls stop first, then takes the custom path
 * when AudioPlayerBridge.getCustomAudio returns non-null and the vanilla path otherwise. Both
 * paths record the start tick, total length and end tick, and the progress getters compare these
 * with the current tick. stop clears every map and, for vanilla discs only, tells clients to stop
 * the sound.
 */
package com.example.portableaudioplayer;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2770;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9334;
import net.minecraft.class_9792;
import net.minecraft.class_9793;

public class PortablePlayback {

    /**
     * isPlaying tests only this map. The value is the bridge playback id, or a random UUID for
     * vanilla discs, and stop passes it to AudioPlayerBridge.stop in both cases.
     */
    private static final Map<UUID, UUID> PLAYING = new ConcurrentHashMap<>();
    /**
     * Holds an entry only while a vanilla disc plays; stop uses its presence to decide whether to
     * send the vanilla stop payloads.
     */
    private static final Map<UUID, class_2960> VANILLA_PLAYING = new ConcurrentHashMap<>();
    private static final Map<UUID, Long> STARTS_AT_TICK = new ConcurrentHashMap<>();
    /**
     * Stores start tick plus total ticks, so hasEnded needs a single comparison.
     */
    private static final Map<UUID, Long> ENDS_AT_TICK = new ConcurrentHashMap<>();
    private static final Map<UUID, Integer> TOTAL_TICKS = new ConcurrentHashMap<>();

    public static boolean isPlaying(class_3222 player) {
        return PLAYING.containsKey(player.method_5667());
    }

    /**
     * Returns false when no end tick is stored, so a stopped or never-started player never counts
     * as ended.
     */
    public static boolean hasEnded(class_3222 player) {
        Long endTick = ENDS_AT_TICK.get(player.method_5667());
        if (endTick == null) {
            return false;
        }
        return player.method_51469().method_75260() >= endTick;
    }

    public static int getTotalTicks(class_3222 player) {
        return TOTAL_TICKS.getOrDefault(player.method_5667(), 0);
    }

    /**
     * Gives elapsed ticks clamped to the range 0 to total; for example start 1000, total 600 and
     * now 1900 gives 900, which is capped to 600.
     */
    public static int getCurrentTicks(class_3222 player) {
        if (!isPlaying(player)) {
            return 0;
        }
        Long startTick = STARTS_AT_TICK.get(player.method_5667());
        Integer totalTicks = TOTAL_TICKS.get(player.method_5667());
        if (startTick == null || totalTicks == null) {
            return 0;
        }
        long now = player.method_51469().method_75260();
        // Math.max turns a negative difference, when now is before the start tick, into 0.
        int currentTicks = (int) Math.max(0, now - startTick);
        return Math.min(currentTicks, totalTicks);
    }

    /**
     * For example total 600 and current 150 leave 450; the outer max keeps the result from going
     * below 0.
     */
    public static int getRemainingTicks(class_3222 player) {
        return Math.max(0, getTotalTicks(player) - getCurrentTicks(player));
    }

    /**
     * The early return on a zero total avoids dividing by zero; for example 150 of 600 ticks gives
     * 0.25, and the result is capped at 1.
     */
    public static float getProgress(class_3222 player) {
        int totalTicks = getTotalTicks(player);
        if (totalTicks <= 0) {
            return 0.0F;
        }
        return Math.min(1.0F, (float) getCurrentTicks(player) / totalTicks);
    }

    public static void toggle(class_3222 player, class_1799 playerStack, class_1799 disc) {
        if (isPlaying(player)) {
            stop(player);
            player.method_7353(class_2561.method_43471("text.portableaudioplayer.stopped"), true);
            return;
        }
        play(player, playerStack, disc);
    }

    public static void play(class_3222 player, class_1799 playerStack, class_1799 disc) {
        // Clears any earlier playback and its bridge stream before the maps are written for the
        // new disc.
        stop(player);

        AudioPlayerBridge.CustomAudio audio = AudioPlayerBridge.getCustomAudio(disc);
        if (audio != null) {
            playAudioPlayerDisc(player, playerStack, audio);
            return;
        }

        playVanillaDisc(player, playerStack, disc);
    }

    private static void playAudioPlayerDisc(class_3222 player, class_1799 playerStack, AudioPlayerBridge.CustomAudio audio) {
        PlaybackMode mode = PlaybackModeStorage.getMode(playerStack);
        // PRIVATE mode shrinks the range to 0.1F, and every other mode uses the range the custom
        // audio carries.
        float range = mode == PlaybackMode.PRIVATE ? 0.1F : audio.range();
        try {
            UUID playbackId = AudioPlayerBridge.play(player, audio.id(), range);
            // A null id means the bridge could not start; the player is told and no state is
            // recorded.
            if (playbackId == null) {
                player.method_7353(class_2561.method_43471("text.portableaudioplayer.audioplayer_unavailable"), true);
                return;
            }

            int totalTicks = AudioPlayerBridge.getAudioLengthTicks(player, audio.id());
            long startTick = player.method_51469().method_75260();
            PLAYING.put(player.method_5667(), playbackId);
            // Removing the vanilla marker stops stop() from sending vanilla stop payloads for
            // custom audio.
            VANILLA_PLAYING.remove(player.method_5667());
            STARTS_AT_TICK.put(player.method_5667(), startTick);
            TOTAL_TICKS.put(player.method_5667(), totalTicks);
            ENDS_AT_TICK.put(player.method_5667(), startTick + totalTicks);
            player.method_7353(class_2561.method_43471("text.portableaudioplayer.playing"), true);
        } catch (Throwable e) {
            // Any Throwable from the bridge is reported to the player by its simple class name and
            // is not rethrown.
            player.method_7353(class_2561.method_43470("AudioPlayer error: " + e.getClass().getSimpleName()), true);
        }
    }

    private static void playVanillaDisc(class_3222 player, class_1799 playerStack, class_1799 disc) {
        // A disc without this component, or whose song cannot be resolved from it, is rejected
        // with the same invalid_disc message before anything is sent.
        class_9792 jukebox = disc.method_58694(class_9334.field_52175);
        if (jukebox == null) {
            player.method_7353(class_2561.method_43471("text.portableaudioplayer.invalid_disc"), true);
            return;
        }

        class_6880<class_9793> songEntry = class_9793.method_60753(player.method_56673(), disc).orElse(null);
        if (songEntry == null) {
            player.method_7353(class_2561.method_43471("text.portableaudioplayer.invalid_disc"), true);
            return;
        }

        class_6880<class_3414> sound = songEntry.comp_349().comp_2835();
        class_2960 soundId = class_7923.field_41172.method_10221(sound.comp_349());
        PlaybackMode mode = PlaybackModeStorage.getMode(playerStack);
        // PRIVATE sends the start payload to the player alone; other modes also send it to every
        // player that PlayerLookup.tracking returns.
        if (mode == PlaybackMode.PRIVATE) {
            StartVanillaDiscPayload payload = new StartVanillaDiscPayload(player.method_5628(), soundId.toString());
            ServerPlayNetworking.send(player, payload);
        } else {
            StartVanillaDiscPayload payload = new StartVanillaDiscPayload(player.method_5628(), soundId.toString());
            for (class_3222 nearbyPlayer : PlayerLookup.tracking(player)) {
                ServerPlayNetworking.send(nearbyPlayer, payload);
            }
            ServerPlayNetworking.send(player, payload);
        }

        // Multiplies comp_2837 by 20 with a floor of 20 ticks; for example 12.5 gives 250 ticks,
        // and 0.5 gives 10, which is raised to 20.
        int totalTicks = Math.max(20, (int) (songEntry.comp_349().comp_2837() * 20.0F));
        long startTick = player.method_51469().method_75260();
        // A fresh random UUID marks the player as playing, since vanilla playback has no bridge
        // id.
        PLAYING.put(player.method_5667(), UUID.randomUUID());
        VANILLA_PLAYING.put(player.method_5667(), soundId);
        STARTS_AT_TICK.put(player.method_5667(), startTick);
        TOTAL_TICKS.put(player.method_5667(), totalTicks);
        ENDS_AT_TICK.put(player.method_5667(), startTick + totalTicks);
        player.method_7353(class_2561.method_43471("text.portableaudioplayer.playing"), true);
    }

    public static void stop(class_3222 player) {
        UUID playbackId = PLAYING.remove(player.method_5667());
        // If the player is not in PLAYING, nothing is cleared or sent, so calling stop twice is
        // harmless.
        if (playbackId == null) {
            return;
        }
        STARTS_AT_TICK.remove(player.method_5667());
        ENDS_AT_TICK.remove(player.method_5667());
        TOTAL_TICKS.remove(player.method_5667());
        AudioPlayerBridge.stop(playbackId);
        class_2960 vanillaSoundId = VANILLA_PLAYING.remove(player.method_5667());
        if (vanillaSoundId != null) {
            // The stop payload goes to the same audience as a public start, the trackers plus the
            // player, whatever the mode was.
            StopVanillaDiscPayload payload = new StopVanillaDiscPayload(player.method_5628());
            for (class_3222 nearbyPlayer : PlayerLookup.tracking(player)) {
                ServerPlayNetworking.send(nearbyPlayer, payload);
            }
            ServerPlayNetworking.send(player, payload);
            // Also sends the player a class_2770 packet built from the stored sound id and
            // class_3419.field_15247.
            player.field_13987.method_14364(new class_2770(vanillaSoundId, class_3419.field_15247));
        }
    }
}
