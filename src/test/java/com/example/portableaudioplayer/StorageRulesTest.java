/*
 * Tests the storage helpers directly on stacks, with no game running. It covers the shuffle order
 * over stored slots, the fixed 28-entry disc list, and the mode and auto-play flags that share the
 * custom data.
 */
package com.example.portableaudioplayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.minecraft.class_9288;
import net.minecraft.class_9334;
import org.junit.jupiter.api.Test;

class StorageRulesTest {
    private static class_1799 stack(String id) {
        return new class_1799(class_7923.field_41178.method_63535(class_2960.method_60654(id)));
    }

    @Test
    void shuffleGivesEachStoredSlotOnceARoundAndNeverThePlaySlot() {
        // Entry 0 is the play slot and entries 1 to 27 hold stored discs; all start empty.
        List<class_1799> stacks = new ArrayList<>(Collections.nCopies(28, class_1799.field_8037));
        UUID player = UUID.randomUUID();
        // A fixed seed gives the same picks on every run.
        class_5819 random = new class_5819(7);
        // -1 means there is no stored disc to pick.
        assertEquals(-1, ShuffleStorage.getNextSlot(player, stacks, random));
        stacks.set(0, stack("minecraft:music_disc_cat"));
        stacks.set(3, stack("minecraft:music_disc_13"));
        stacks.set(27, stack("minecraft:music_disc_11"));
        Set<Integer> round = new HashSet<>();
        // With discs at 3 and 27, two calls give each of them once and never 0, the play slot,
        // even though it holds a disc.
        round.add(ShuffleStorage.getNextSlot(player, stacks, random));
        round.add(ShuffleStorage.getNextSlot(player, stacks, random));
        assertEquals(Set.of(3, 27), round);
        // The third call starts a new round over the same two slots.
        assertTrue(Set.of(3, 27).contains(ShuffleStorage.getNextSlot(player, stacks, random)));
    }

    @Test
    void discStorageAlwaysHoldsTwentyEightEntries() {
        class_1799 player = new class_1799(ModItems.PORTABLE_AUDIO_PLAYER);
        assertEquals(28, DiscStorage.getStacks(player).size());
        player.method_57379(class_9334.field_49622,
                class_9288.method_57493(Collections.nCopies(30, stack("minecraft:music_disc_cat"))));
        assertEquals(28, DiscStorage.getStacks(player).size());
        // Saving one stack pads the list to 28 with empty entries, and that stack becomes the
        // playing disc at entry 0.
        DiscStorage.saveStacks(player, List.of(stack("minecraft:music_disc_13")));
        List<class_1799> saved = player.method_58694(class_9334.field_49622).method_57489().toList();
        assertEquals(28, saved.size());
        assertTrue(saved.get(1).method_7960());
        assertEquals("minecraft:music_disc_13", class_7923.field_41178.method_10221(DiscStorage.getPlayingDisc(player).method_7909()).toString());
    }

    @Test
    void modeAndAutoPlayShareTheCustomDataWithoutLosingEachOther() {
        class_1799 player = new class_1799(ModItems.PORTABLE_AUDIO_PLAYER);
        // A new item starts in public mode.
        assertEquals(PlaybackMode.PUBLIC, PlaybackModeStorage.getMode(player));
        AutoPlayStorage.setEnabled(player, true);
        PlaybackModeStorage.setMode(player, PlaybackMode.PRIVATE);
        assertTrue(AutoPlayStorage.isEnabled(player));
        AutoPlayStorage.setEnabled(player, false);
        assertEquals(PlaybackMode.PRIVATE, PlaybackModeStorage.getMode(player));
    }
}
