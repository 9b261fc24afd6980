/*
 * Gives each test a new game in its own temporary directory and drives it with console lines,
 * returning what each batch printed. Helpers compute click positions, set up the player item with
 * its discs and write WAV files for custom audio.
 */
package com.example.portableaudioplayer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.class_1799;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;
import standin.Game;

/** Starts a new stand-in game for each test and types console lines at it. */
abstract class GameTest {
    /**
     * Positions for the click command, as "x y" on the open screen; hotbar and storage compute the
     * slot positions.
     */
    static final String PLAY_SLOT = "206 39";
    static final String PRIVATE = "235 40";
    static final String PUBLIC = "248 40";
    static final String RANDOM = "240 52";
    static final String STOP = "260 43";
    static final String PLAY = "260 56";
    static final String AUTO_PLAY = "280 52";

    @TempDir
    Path runDir;
    Game game;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    @BeforeEach
    void startGame() throws IOException {
        game = new Game(runDir, new PrintStream(output, true, StandardCharsets.UTF_8));
    }

    /** Runs the lines and returns what they printed. */
    String run(String... lines) {
        // The reset is needed so that output from earlier calls stays out of the result.
        output.reset();
        for (String line : lines) {
            game.run(line);
        }
        return output.toString(StandardCharsets.UTF_8);
    }

    static String hotbar(int slot) {
        // Slot 1 gives "152 197", and each further slot is 18 to the right.
        return (134 + 18 * slot) + " 197";
    }

    static String storage(int slot) {
        // Storage slots count from 1, nine to a row: slot 5 gives "206 71", and slot 10 wraps to
        // "134 89".
        return (134 + 18 * ((slot - 1) % 9)) + " " + (71 + 18 * ((slot - 1) / 9));
    }

    /** The player item in hotbar slot 0 with the first disc in its play slot and the others stored, screen closed. */
    void playerWith(String playDisc, String... storedDiscs) {
        run("give portableaudioplayer:portable_audio_player", "give " + playDisc);
        for (String disc : storedDiscs) {
            run("give " + disc);
        }
        // Each give is taken to land in the next hotbar slot. Sneaking is switched off before the
        // clicks, so a later plain use toggles playback instead of opening the screen.
        run("sneak on", "use", "sneak off", "click " + hotbar(1), "click " + PLAY_SLOT);
        for (int i = 0; i < storedDiscs.length; i++) {
            run("click " + hotbar(2 + i) + " shift");
        }
        run("close");
    }

    class_1799 playerStack() {
        return game.player.method_31548().method_5438(0);
    }

    /** Writes run/audio/<id>.wav: 16-bit mono 48 kHz silence of that length. */
    void writeWav(UUID id, double seconds) throws IOException {
        // 0.25 s gives 12000 samples, 24000 data bytes and a 24044-byte file; the new buffer is
        // zeroed, so the samples are silence.
        int samples = (int) (seconds * 48000);
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        // WAV header: the RIFF size is 36 plus the data length, then PCM format 1, one channel,
        // 48000 Hz, 96000 bytes per second, 2-byte blocks and 16 bits.
        wav.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(48000).putInt(96000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        Files.createDirectories(runDir.resolve("audio"));
        Files.write(runDir.resolve("audio").resolve(id + ".wav"), wav.array());
    }
}
