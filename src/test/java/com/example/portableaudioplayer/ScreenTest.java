/*
 * Opens the screen by sneaking and using, then checks the client and server menus, disc storage
 * and slots that refuse other items. It also covers the mode and auto-play buttons and their
 * lights, opening from the off hand and the playback status sync. Assertions read the server
 * player's stack or the draw calls printed by the screen command.
 */
package com.example.portableaudioplayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class ScreenTest extends GameTest {
    /**
     * The fill rectangle printed for each indicator light; a test looks for its line to tell
     * whether the light is on.
     */
    static final String PUBLIC_LIGHT = "fill 243,33 to 253,34";
    static final String PRIVATE_LIGHT = "fill 230,33 to 240,34";
    static final String PAUSED_LIGHT = "fill 256,34 to 275,36";
    static final String PLAYING_LIGHT = "fill 256,48 to 271,50";
    static final String AUTO_PLAY_LIGHT = "fill 291,47 to 293,58";

    @Test
    void sneakUseOpensTheScreen() {
        run("give portableaudioplayer:portable_audio_player", "sneak on", "use");
        assertTrue(game.client.field_1755 instanceof PortableAudioPlayerScreen);
        assertTrue(game.client.field_1724.field_7512 instanceof PortableAudioPlayerScreenHandler);
        // Client and server are expected to hold separate menu objects.
        assertNotSame(game.player.field_7512, game.client.field_1724.field_7512);
        String drawn = run("screen");
        assertTrue(drawn.startsWith("texture portableaudioplayer:textures/gui/portable_audio_player.png (176x200) at 125,20"));
        assertTrue(drawn.contains(PUBLIC_LIGHT) && drawn.contains(PAUSED_LIGHT));
        assertTrue(drawn.contains("text \"00:00 / 00:00\" at 128,23"));
    }

    @Test
    @Timeout(value = 20, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void storesDiscsAndRefusesOtherItems() {
        run("give portableaudioplayer:portable_audio_player", "give minecraft:music_disc_cat", "give minecraft:music_disc_13",
                "give minecraft:music_disc_11", "give minecraft:stick", "sneak on", "use");
        // Index 0 of the storage list is the play slot and storage(n) is index n, so disc 13
        // placed at storage(5) shows at index 5.
        run("click " + hotbar(1), "click " + PLAY_SLOT, "click " + hotbar(2), "click " + storage(5));
        assertEquals(List.of("cat", "", "", "", "", "13"), discs(6));
        // The shift-clicked 11 goes to the first free entry, index 1; the stick can neither be
        // shift-moved in nor placed at storage(9).
        run("click " + hotbar(3) + " shift", "click " + hotbar(4) + " shift", "click " + hotbar(4), "click " + storage(9));
        assertEquals(List.of("cat", "11", "", "", "", "13", "", "", "", ""), discs(10));
        assertTrue(run("screen").contains("text \"Music Disc\" at 183,8"));
        run("click " + storage(1) + " shift", "close");
        assertEquals(List.of("cat", "", "", "", "", "13"), discs(6));
        String inventory = run("inv");
        assertTrue(inventory.contains("slot 8: 1 Music Disc (minecraft:music_disc_11)") && inventory.contains("1 Stick"));
        // The count of 2 includes the play-slot disc as well as the stored one.
        assertEquals("Portable Audio Player\n  Now Playing: Music Disc\n  Stored Discs: 2/28\n", run("tooltip"));
        assertTrue(run("use", "screen").contains("slot 5 at 205,70: 1 Music Disc (minecraft:music_disc_13)"));
    }

    @Test
    void modeButtonsStoreTheModeAndMoveTheIndicator() {
        run("give portableaudioplayer:portable_audio_player", "sneak on", "use");
        String drawn = run("click " + PRIVATE, "screen");
        assertEquals(PlaybackMode.PRIVATE, PlaybackModeStorage.getMode(playerStack()));
        assertTrue(drawn.contains(PRIVATE_LIGHT) && !drawn.contains(PUBLIC_LIGHT));
        drawn = run("close", "use", "click " + PUBLIC, "screen");
        assertEquals(PlaybackMode.PUBLIC, PlaybackModeStorage.getMode(playerStack()));
        assertTrue(drawn.contains(PUBLIC_LIGHT) && !drawn.contains(PRIVATE_LIGHT));
    }

    @Test
    void offhandOpenBuildsTheClientMenuOnTheOffhandItem() {
        run("give portableaudioplayer:portable_audio_player", "sneak on", "use", "click " + PRIVATE, "close", "swap", "use");
        PortableAudioPlayerScreenHandler client = (PortableAudioPlayerScreenHandler) game.client.field_1724.field_7512;
        assertEquals(PlaybackMode.PRIVATE, client.getPlaybackMode());
    }

    @Test
    void autoPlayIsStoredAndShownAfterReopening() {
        run("give portableaudioplayer:portable_audio_player", "sneak on", "use", "click " + AUTO_PLAY, "close");
        assertTrue(AutoPlayStorage.isEnabled(playerStack()));
        // Only the client's copy is cleared; the light still shows after reopening, so the screen
        // takes the value the server sends.
        AutoPlayStorage.setEnabled(game.client.field_1724.method_6047(), false);
        assertTrue(run("use", "screen").contains(AUTO_PLAY_LIGHT));
    }

    @Test
    void statusRequestIsAnsweredOnlyWithTheScreenOpen() {
        playerWith("minecraft:music_disc_cat");
        run("use", "sneak on", "use");
        assertTrue(run("screen").contains(PLAYING_LIGHT));
        // With no menu open on the server, a status request gets no answer.
        game.player.field_7512 = null;
        run("sneak off", "use");
        ((PortableAudioPlayerScreen) game.client.field_1755).setPlaybackStatus(true, 0, 100);
        ClientPlayNetworking.send(new PlaybackStatusPayload(false, 0, 0));
        assertTrue(run("screen").contains(PLAYING_LIGHT));
    }

    /** The stored discs' names (the part after music_disc_), "" for an empty slot. */
    private List<String> discs(int count) {
        // The regex keeps the name after music_disc_, so a stack text ending
        // "(minecraft:music_disc_13)" gives "13".
        return DiscStorage.getStacks(playerStack()).subList(0, count).stream()
                .map(stack -> stack.method_7960() ? "" : stack.toString().replaceAll(".*music_disc_(\\w+)\\)", "$1"))
                .toList();
    }
}
