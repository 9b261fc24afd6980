// Stand-in for the AudioPlayer mod's AudioManager: reads audio/<uuid>.wav (16-bit mono 48 kHz) from the server's run directory.
package de.maxhenkel.audioplayer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class AudioManager {
    public static final int SAMPLE_RATE = 48000;

    /** The samples, or null when there is no such file. */
    public static short[] getSound(MinecraftServer server, UUID id) throws IOException {
        Path file = server.runDirectory.resolve("audio").resolve(id + ".wav");
        if (!Files.isRegularFile(file)) {
            return null;
        }
        ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(file)).order(ByteOrder.LITTLE_ENDIAN);
        if (wav.limit() < 12 || !chunkId(wav, 0).equals("RIFF") || !chunkId(wav, 8).equals("WAVE")) {
            throw new IOException(file + " is not a WAV file");
        }
        for (int pos = 12; pos + 8 <= wav.limit(); pos += 8 + wav.getInt(pos + 4) + (wav.getInt(pos + 4) & 1)) {
            String chunk = chunkId(wav, pos);
            if (chunk.equals("fmt ") && (wav.getShort(pos + 8) != 1 || wav.getShort(pos + 10) != 1
                    || wav.getInt(pos + 12) != SAMPLE_RATE || wav.getShort(pos + 22) != 16)) {
                throw new IOException(file + " is not 16-bit mono PCM at 48 kHz");
            }
            if (chunk.equals("data")) {
                short[] samples = new short[Math.min(wav.getInt(pos + 4), wav.limit() - pos - 8) / 2];
                wav.position(pos + 8);
                wav.asShortBuffer().get(samples);
                return samples;
            }
        }
        throw new IOException(file + " has no data chunk");
    }

    public static float getLengthSeconds(short[] audio) {
        return audio.length / (float) SAMPLE_RATE;
    }

    private static String chunkId(ByteBuffer wav, int pos) {
        byte[] id = new byte[4];
        wav.get(pos, id);
        return new String(id, StandardCharsets.US_ASCII);
    }
}
