/*
 * Menu that exposes the disc list stored on a portable player item as a play slot plus 27 storage
 * slots, above the player's inventory and hotbar. A backing inventory mirrors the item. Every
 * change writes the whole list back to the stack, and on the server it stops playback when the
 * play-slot disc is removed or replaced. Public methods change mode, auto-play and play state, or
 * pick a random disc. Server-side changes are pushed to the client as status and mode payloads.
 */
package com.example.portableaudioplayer;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_9334;

public class PortableAudioPlayerScreenHandler extends class_1703 {
    /**
     * The player's item stack itself; discs, mode and auto-play are read from it and written to it
     * directly.
     */
    private final class_1799 playerStack;
    private final class_1277 inventory;
    private final class_1657 player;

    public PortableAudioPlayerScreenHandler(int syncId, class_1661 playerInventory, class_1799 playerStack) {
        super(ModScreenHandlers.PORTABLE_AUDIO_PLAYER, syncId);
        this.playerStack = playerStack;
        this.player = playerInventory.field_7546;

        // Every change to this inventory saves the full list to the item stack. The previous play
        // disc is read from the item before that save, so it can be compared with the new one.
        this.inventory = new class_1277(DiscStorage.SIZE) {
            @Override
            public void method_5431() {
                super.method_5431();

                class_1799 oldDisc = DiscStorage.getPlayingDisc(playerStack);
                DiscStorage.saveStacks(playerStack, getInventoryStacks());
                class_1799 newDisc = inventory.method_5438(DiscStorage.PLAY_SLOT);

                // Playback is controlled only on the server with a server player; the client copy
                // of this menu only saves.
                if (!player.method_73183().method_8608() && player instanceof class_3222 serverPlayer) {
                    // Emptying the play slot stops playback, and so does replacing its disc with a
                    // different stack. An equal stack written back, such as the same disc, leaves
                    // playback running.
                    boolean hadDisc = !oldDisc.method_7960();
                    boolean hasDisc = !newDisc.method_7960();
                    
                    //Stop music if the play slot was emptied
                    if (hadDisc && !hasDisc) {
                        PortablePlayback.stop(serverPlayer);
                        syncPlaybackStatusToClient();
                    }

                    //Stop music if the disc is swapped
                    if (hadDisc && hasDisc && !class_1799.method_7973(oldDisc, newDisc)) {
                        PortablePlayback.stop(serverPlayer);
                        syncPlaybackStatusToClient();
                    }
                }
            }
        };

        refreshFromPlayerStack();

        //Main playback slot
        this.method_7621(new DiscSlot(inventory, DiscStorage.PLAY_SLOT, 80, 18));

        //Storage slots: 3 rows of 9
        int index = 1;
        // The play slot was added first, so it is menu slot 0, and these storage slots become menu
        // slots 1 to 27. The shift-click ranges assume DiscStorage.SIZE counts exactly these 28
        // disc slots, with the player's slots starting right after them.
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.method_7621(new DiscSlot(inventory, index, 8 + col * 18, 50 + row * 18));
                index++;
            }
        }

        //Normal player inventory
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Player inventory indices 9 to 35 are the main rows; indices 0 to 8, added last,
                // are the hotbar.
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, 118 + row * 18));
            }
        }

        //Normal player hotbar
        for (int col = 0; col < 9; ++col) {
            this.method_7621(new class_1735(playerInventory, col, 8 + col * 18, 176));
        }

        syncPlaybackStatusToClient();
        syncPlaybackModeToClient();
    }

    public void refreshFromPlayerStack() {
        // The whole list is read before any slot is written, because each write fires the save
        // hook above, which rewrites the item from this inventory.
        List<class_1799> stacks = DiscStorage.getStacks(playerStack);
        for (int i = 0; i < DiscStorage.SIZE; i++) {
            inventory.method_5447(i, stacks.get(i));
        }
    }

    private List<class_1799> getInventoryStacks() {
        List<class_1799> stacks = new ArrayList<>();
        for (int i = 0; i < inventory.method_5439(); i++) {
            stacks.add(inventory.method_5438(i).method_7972());
        }
        return stacks;
    }

    public void setPlaybackMode(PlaybackMode mode) {
        PlaybackModeStorage.setMode(playerStack, mode);
        syncPlaybackModeToClient();
    }

    public PlaybackMode getPlaybackMode() {
        return PlaybackModeStorage.getMode(playerStack);
    }

    public boolean isPlaybackActive() {
        // Always false in the client copy of this menu, since its player is not a server player.
        return player instanceof class_3222 serverPlayer && PortablePlayback.isPlaying(serverPlayer);
    }

    public boolean isAutoPlayEnabled() {
        return AutoPlayStorage.isEnabled(playerStack);
    }

    public void setAutoPlayEnabled(boolean enabled) {
        AutoPlayStorage.setEnabled(playerStack, enabled);
    }

    private void syncPlaybackStatusToClient() {
        if (player instanceof class_3222 serverPlayer) {
            ServerPlayNetworking.send(
                serverPlayer,
                new PlaybackStatusPayload(
                    PortablePlayback.isPlaying(serverPlayer),
                    PortablePlayback.getCurrentTicks(serverPlayer),
                    PortablePlayback.getTotalTicks(serverPlayer)
                )
            );
        }
    }

    private void syncPlaybackModeToClient() {
        if (player instanceof class_3222 serverPlayer) {
            ServerPlayNetworking.send(serverPlayer, new PlaybackModeStatusPayload(getPlaybackMode()));
        }
    }
    
    /**
     * Shift-click from player slots moves only stacks carrying the required data component, and
     * only into slots 1 up to DiscStorage.SIZE - 1, so the play slot is never filled this way.
     * From disc slots, stacks go to the player's slots starting from the end, which is the hotbar.
     * Returning the empty stack ends the move; otherwise a copy of the original is returned.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        class_1735 slot = this.field_7761.get(slotIndex);

        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }

        class_1799 originalStack = slot.method_7677();
        class_1799 copiedStack = originalStack.method_7972();

        int playerInventoryStart = DiscStorage.SIZE;
        int playerInventoryEnd = this.field_7761.size();

        //From the player's inventory to the Disc
        if (slotIndex >= playerInventoryStart && slotIndex < playerInventoryEnd) {
            if (!originalStack.method_57826(class_9334.field_52175)) {
                return class_1799.field_8037;
            }

            if (!this.method_7616(originalStack, 1, DiscStorage.SIZE, false)) {
                return class_1799.field_8037;
            }
        }

        //From the disc to the player's inventory
        else if (slotIndex >= 0 && slotIndex < DiscStorage.SIZE) {
            if (!this.method_7616(originalStack, playerInventoryStart, playerInventoryEnd, true)) {
                return class_1799.field_8037;
            }
        }

        // The insert shrinks the original stack in place. An emptied source slot is cleared;
        // otherwise the slot is marked changed.
        if (originalStack.method_7960()) {
            slot.method_53512(class_1799.field_8037);
        } else {
            slot.method_7668();
        }

        return copiedStack;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // The menu stays usable only while the referenced item stack is non-empty.
        return !playerStack.method_7960();
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // A final save runs after the base class's close handling.
        DiscStorage.saveStacks(playerStack, getInventoryStacks());
    }

    public void playRandomDisc() {
        if (player.method_73183().method_8608()) {
            return;
        }

        if (player instanceof class_3222 serverPlayer) {
            // Collects the non-empty storage slots, picks one uniformly with the player's random,
            // and swaps it with the play slot. For example, discs in slots 3 and 9 each have a
            // one-in-two chance. Nothing happens when every storage slot is empty.
            List<Integer> discSlots = new ArrayList<>();

            //Storage slots are 1 to 27, Slot 0 is the disk slot.
            for (int i = 1; i < DiscStorage.SIZE; i++) {
                class_1799 stack = inventory.method_5438(i);
                if (!stack.method_7960()) {
                    discSlots.add(i);
                }
            }

            if (discSlots.isEmpty()) {
                return;
            }

            int randomSlot = discSlots.get(player.method_59922().method_43048(discSlots.size()));

            class_1799 oldPlayDisc = inventory.method_5438(DiscStorage.PLAY_SLOT).method_7972();
            class_1799 randomDisc = inventory.method_5438(randomSlot).method_7972();

            inventory.method_5447(DiscStorage.PLAY_SLOT, randomDisc.method_7972());
            inventory.method_5447(randomSlot, oldPlayDisc.method_7972());

            inventory.method_5431();
            DiscStorage.saveStacks(playerStack, getInventoryStacks());

            // The stop is explicit because the save hook stops playback only when the play slot
            // held a disc before the swap.
            PortablePlayback.stop(serverPlayer);
            PortablePlayback.play(serverPlayer, playerStack, randomDisc.method_7972());
            syncPlaybackStatusToClient();
        }
    }

    public void setPlaybackState(boolean play) {
        if (player.method_73183().method_8608()) {
            return;
        }

        if (player instanceof class_3222 serverPlayer) {
            class_1799 disc = inventory.method_5438(DiscStorage.PLAY_SLOT);

            // Play with an empty play slot does nothing, but the status is synced in every case.
            if (play) {
                if (!disc.method_7960()) {
                    PortablePlayback.play(serverPlayer, playerStack, disc.method_7972());
                }
            } else {
                PortablePlayback.stop(serverPlayer);
            }

            syncPlaybackStatusToClient();
        }
    }
}
