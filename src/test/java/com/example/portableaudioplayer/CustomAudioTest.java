/*
 * Plays discs that carry custom audio ids through voice chat and checks who hears them and at what
 * distance in public and private mode. It also checks the screen clock, auto-play moving to the
 * next stored disc, the message for a missing file and the debug report.
 */
package com.example.portableaudioplayer;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class CustomAudioTest extends GameTest {
    /**
     * JUnit makes a new instance for each test, so each test gets fresh ids and file names.
     */
    private final UUID audio = UUID.randomUUID();
    private final UUID next = UUID.randomUUID();

    @Test
    void customDiscPlaysPublicAtItsRangeAndPrivateToTheHolder() throws IOException {
        writeWav(audio, 3);
        writeWav(next, 1);
        // Only the second disc gives a range, 12; the first has none and is expected to play at 64
        // in public mode.
        playerWith("minecraft:music_disc_11 audio " + audio, "minecraft:music_disc_13 audio " + next + " 12");
        // Alex is about 14.1 blocks from Steve at the origin and hears the audio; Bob, 100 blocks
        // away, is beyond 64.
        run("join Alex 10 64 10", "join Bob 100 64 0");
        String played = run("use");
        assertTrue(played.contains("voice chat plays " + audio + " (3.00 s, music_discs) at distance 64.0 to Steve, Alex\n"));
        assertTrue(played.contains("Steve [action bar] Now playing"));
        assertTrue(run("sneak on", "use", "screen").contains(" / 00:03\""));
        assertTrue(run("click " + STOP).contains("voice chat stops " + audio));
        assertTrue(run("click " + PRIVATE, "click " + PLAY).contains("at distance 0.1 to Steve\n"));
        run("click " + PUBLIC, "click " + AUTO_PLAY, "click " + PLAY);
        // 60 ticks at 20 per second cover the 3-second audio, so it ends and auto-play starts the
        // stored disc.
        String followed = run("tick 60");
        assertTrue(followed.contains("voice chat stops " + audio));
        assertTrue(followed.contains("voice chat plays " + next + " (1.00 s, music_discs) at distance 12.0 to Steve\n"));
    }

    @Test
    void unplayableAudioLeavesNothingPlaying() {
        playerWith("minecraft:music_disc_11 audio " + audio);
        String out = run("use");
        assertTrue(out.contains("Steve [action bar] AudioPlayer is not available for this disc"));
        assertFalse(out.contains("voice chat plays"));
        assertFalse(PortablePlayback.isPlaying(game.player));
    }

    @Test
    void shortAudioLastsTwentyTicksAndTheClockStopsAtTheEnd() throws IOException {
        // A quarter-second clip still lasts 20 ticks, so after 1.5 s the clock reads 00:01 of
        // 00:01.
        writeWav(audio, 0.25);
        playerWith("minecraft:music_disc_11 audio " + audio);
        run("sneak on", "use", "click " + PLAY);
        assertTrue(run("wait 1.5", "screen").contains("text \"00:01 / 00:01\""));
    }

    @Test
    void debugTellsTheUuidAndWhetherTheAudioExists() throws IOException {
        writeWav(audio, 1);
        playerWith("minecraft:music_disc_11 audio " + audio);
        String out = run("/pap debug");
        assertTrue(out.contains("Steve [chat] Extracted UUID: " + audio) && out.contains("Steve [chat] Audio exists: true"));
        // With the file gone, the same disc reports false.
        Files.delete(runDir.resolve("audio").resolve(audio + ".wav"));
        assertTrue(run("/pap debug").contains("Steve [chat] Audio exists: false"));
    }
}
