/*
 * Checks that the item is registered with a stack limit of one, shows in its creative tab and has
 * a tooltip. It also checks that the debug command answers each case, from no player item to an
 * empty play slot.
 */
package com.example.portableaudioplayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class LoadAndDebugTest extends GameTest {
    @Test
    void loadsTheItemFromModJson() {
        class_1792 item = class_7923.field_41178.method_63535(class_2960.method_60654("portableaudioplayer:portable_audio_player"));
        assertTrue(item instanceof PortableAudioPlayerItem);
        assertEquals(1, item.getMaxCount());
        assertTrue(run("tab minecraft:tools_and_utilities").contains("portableaudioplayer:portable_audio_player Portable Audio Player"));
        run("give portableaudioplayer:portable_audio_player");
        assertTrue(run("inv").contains("slot 0 (main hand): 1 Portable Audio Player"));
    }

    @Test
    void newItemTooltip() {
        run("give portableaudioplayer:portable_audio_player");
        assertEquals("Portable Audio Player\n  Now Playing: Empty\n  Stored Discs: 0/28\n", run("tooltip"));
    }

    @Test
    void debugCommandAnswers() {
        assertTrue(run("/pap debug").contains("Steve [chat] No Portable Audio Player in hands"));
        // From the console the source is not a player, so the command refuses.
        assertTrue(run("console pap debug").contains("[Server] error: This command must be run by a player."));
        playerWith("minecraft:music_disc_cat");
        assertTrue(run("/pap debug").contains("Steve [chat] Disc has no AudioPlayer data"));
        // Clicking the play slot with an empty cursor takes the disc out, leaving the slot empty
        // for the last check.
        run("sneak on", "use", "click " + PLAY_SLOT, "close");
        assertTrue(run("/pap debug").contains("Steve [chat] Play slot empty"));
    }
}
