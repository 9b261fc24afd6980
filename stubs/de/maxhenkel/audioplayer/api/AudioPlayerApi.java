// Stand-in for the AudioPlayer mod's API: the custom audio a disc carries, and playing it through a voice chat channel.
package de.maxhenkel.audioplayer.api;

import java.io.IOException;
import java.util.Optional;
import java.util.UUID;

import de.maxhenkel.audioplayer.AudioManager;
import de.maxhenkel.voicechat.api.EntityAudioChannel;
import de.maxhenkel.voicechat.api.VoicechatServerApi;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class AudioPlayerApi {
    /** The CUSTOM_DATA keys of a disc's audio UUID and, if given, its range. */
    public static final String AUDIO_KEY = "audioplayer_audio";
    public static final String RANGE_KEY = "audioplayer_range";

    private static final AudioPlayerApi INSTANCE = new AudioPlayerApi();
    private final VoicechatServerApi voicechat = new VoicechatServerApi();

    public static AudioPlayerApi instance() {
        return INSTANCE;
    }

    public Optional<AudioData> getAudioData(net.minecraft.class_1799 stack) {
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        return nbt.method_10558(AUDIO_KEY).map(id -> new AudioData(UUID.fromString(id), nbt.getFloat(RANGE_KEY).orElse(null)));
    }

    public VoicechatServerApi getVoicechatServerApi() {
        return voicechat;
    }

    /** Plays the audio on the channel; null when the audio cannot be read. */
    public EntityAudioChannel.Playback playChannel(EntityAudioChannel channel, UUID soundId, class_3222 player) {
        try {
            short[] samples = AudioManager.getSound(player.method_51469().method_8503(), soundId);
            return samples == null ? null : channel.play(soundId, samples);
        } catch (IOException e) {
            return null;
        }
    }

    public record AudioData(UUID soundId, Float range) {
    }
}
