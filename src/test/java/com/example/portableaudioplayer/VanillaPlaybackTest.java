/*
 * Plays plain music discs and checks the sounds and packets that result: the sound follows the
 * holder, public mode reaches nearby players and private stays local. It also covers the play,
 * stop and random buttons, auto-play shuffling through storage, stops on disc change or drop,
 * off-hand use, and the clock and progress values.
 */
package com.example.portableaudioplayer;

import static com.example.portableaudioplayer.ScreenTest.PAUSED_LIGHT;
import static com.example.portableaudioplayer.ScreenTest.PLAYING_LIGHT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class VanillaPlaybackTest extends GameTest {
    /**
     * Captures the disc name, so "sound play minecraft:music_disc.cat" gives "cat".
     */
    private static final Pattern PLAYED = Pattern.compile("sound play minecraft:music_disc\\.(\\w+)");

    @Test
    void useStartsAndStopsTheDiscSoundThatFollowsThePlayer() {
        playerWith("minecraft:music_disc_cat");
        String started = run("use");
        assertTrue(started.contains("sound play minecraft:music_disc.cat (record) at 0.0 64.0 0.0"));
        assertTrue(started.contains("Steve [action bar] Now playing"));
        // After a move and a tick, the sound is reported at the new position.
        assertTrue(run("move 5 64 5", "tick", "sounds").contains("playing minecraft:music_disc.cat (record) at 5.0 64.0 5.0"));
        String stopped = run("use");
        assertTrue(stopped.contains("sound stop minecraft:music_disc.cat") && stopped.contains("Steve [action bar] Playback stopped"));
        assertEquals("No sounds playing\n", run("sounds"));
        run("sneak on", "use", "click " + PLAY_SLOT, "close", "sneak off");
        assertTrue(run("use").contains("Steve [action bar] No disc in play slot"));
    }

    @Test
    void publicReachesPlayersInTrackingRangeAndPrivateOnlyTheHolder() {
        playerWith("minecraft:music_disc_cat");
        // Alex, about 14.1 blocks away, gets the start payload; Far, 500 blocks away, gets
        // nothing.
        run("join Alex 10 64 10", "join Far 500 64 0");
        String started = run("use");
        assertTrue(started.contains("Alex <- StartVanillaDiscPayload") && !started.contains("Far <-"));
        assertTrue(run("use").contains("Alex <- StopVanillaDiscPayload"));
        run("sneak on", "use", "click " + PRIVATE, "close", "sneak off");
        started = run("use");
        assertTrue(started.contains("sound play minecraft:music_disc.cat") && !started.contains("Alex <-"));
    }

    @Test
    void playAndStopButtonsFollowTheServer() {
        playerWith("minecraft:music_disc_cat");
        run("sneak on", "use");
        String played = run("click " + PLAY, "screen");
        assertTrue(played.contains("sound play minecraft:music_disc.cat") && played.contains(PLAYING_LIGHT));
        String stopped = run("click " + STOP, "screen");
        assertTrue(stopped.contains("sound stop minecraft:music_disc.cat") && stopped.contains(PAUSED_LIGHT));
        // The first click takes the disc out of the play slot, so play has nothing to start and
        // the light stays paused.
        assertTrue(run("click " + PLAY_SLOT, "click " + PLAY, "screen").contains(PAUSED_LIGHT));
    }

    @Test
    void randomSwapsAStoredDiscIntoThePlaySlot() {
        playerWith("minecraft:music_disc_cat");
        run("sneak on", "use");
        // With nothing stored, random prints nothing.
        assertEquals("", run("click " + RANDOM));
        // The shift-click stores disc 13 in entry 1, and random then swaps it with cat in the play
        // slot.
        String out = run("give minecraft:music_disc_13", "click " + hotbar(1) + " shift", "click " + RANDOM, "screen");
        assertTrue(out.contains("sound play minecraft:music_disc.13"));
        assertTrue(out.contains("slot 0 at 205,38: 1 Music Disc (minecraft:music_disc_13)"));
        assertTrue(out.contains("slot 1 at 133,70: 1 Music Disc (minecraft:music_disc_cat)"));
    }

    @Test
    void autoPlayShufflesThroughTheStoredDiscsAndStopsWhenOffOrDropped() {
        playerWith("minecraft:music_disc_11", "minecraft:music_disc_cat", "minecraft:music_disc_13");
        run("sneak on", "use", "click " + AUTO_PLAY, "click " + PLAY);
        // Disc 11 lasts 01:11, which is 1420 ticks at 20 per second, so by now auto-play has moved
        // a stored disc into the play slot and started it.
        String first = played(run("tick 1420"));
        assertTrue(run("screen").contains("slot 0 at 205,38: 1 Music Disc (minecraft:music_disc_" + first + ")"));
        String second = played(run("tick 3700"));
        // The second pick must differ from the first, and neither may be 11, the disc that
        // started.
        assertNotEquals(first, second);
        assertTrue(!first.equals("11") && !second.equals("11"));
        run("click " + AUTO_PLAY);
        // With auto-play off, the end of the disc stops the sound and starts nothing.
        String ended = run("tick 3700");
        assertTrue(ended.contains("sound stop") && !ended.contains("sound play"));
        run("click " + PLAY, "close", "sneak off");
        assertTrue(run("drop", "tick").contains("sound stop"));
        assertFalse(PortablePlayback.isPlaying(game.player));
    }

    @Test
    void changingThePlayingDiscStopsPlayback() {
        playerWith("minecraft:music_disc_cat", "minecraft:music_disc_13");
        run("use", "sneak on", "use");
        assertTrue(run("click " + PLAY_SLOT).contains("sound stop minecraft:music_disc.cat"));
        // Puts cat back and plays it, then picks disc 13 from storage entry 1 onto the cursor; the
        // next click swaps the two and stops cat.
        run("click " + PLAY_SLOT, "click " + PLAY, "click " + storage(1));
        assertTrue(run("click " + PLAY_SLOT).contains("sound stop minecraft:music_disc.cat"));
    }

    @Test
    void offHandUseTogglesAndSneakingOpensTheScreen() {
        playerWith("minecraft:music_disc_cat");
        run("give minecraft:stick", "swap", "select 1");
        assertTrue(run("use").contains("sound play minecraft:music_disc.cat"));
        // A second use in the same tick does nothing; after four ticks, the next use stops
        // playback.
        assertEquals("", run("use"));
        assertTrue(run("tick 4", "use").contains("sound stop minecraft:music_disc.cat"));
        run("sneak on", "tick 4", "use");
        assertTrue(game.client.field_1755 instanceof PortableAudioPlayerScreen);
        assertTrue(run("screen").contains("slot 0 at 205,38: 1 Music Disc (minecraft:music_disc_cat)"));
    }

    @Test
    void screenShowsThePlayingTime() {
        playerWith("minecraft:music_disc_11");
        run("sneak on", "use", "click " + PLAY);
        assertTrue(run("wait 1.1", "screen").contains("text \"00:01 / 01:11\""));
    }

    @Test
    void remainingTicksAndProgress() {
        playerWith("minecraft:music_disc_11");
        run("use", "tick 354");
        // 1065 ticks left means 355 of the 1420 are gone, one more than the 354 ticked, and 355 /
        // 1420 is exactly 0.25.
        assertEquals(1065, PortablePlayback.getRemainingTicks(game.player));
        assertEquals(0.25F, PortablePlayback.getProgress(game.player));
        run("use");
        assertEquals(0, PortablePlayback.getRemainingTicks(game.player));
        assertEquals(0F, PortablePlayback.getProgress(game.player));
    }

    private static String played(String output) {
        Matcher matcher = PLAYED.matcher(output);
        // Fails with the whole output as the message when no disc sound was played.
        assertTrue(matcher.find(), output);
        return matcher.group(1);
    }
}
