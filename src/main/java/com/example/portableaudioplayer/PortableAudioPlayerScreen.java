/*
 * Client screen that draws the 176x200 panel texture, the play-slot disc name, green indicator
 * bars for mode, play state and auto-play, and an elapsed/total time readout. Clicks on fixed
 * button regions send payloads to the server and update the displayed state at once, without
 * waiting for a reply. Server status arrives through setPlaybackStatus. Between syncs, elapsed
 * time is extrapolated from the wall clock at 50 ms per tick.
 */
package com.example.portableaudioplayer;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_10799;
import net.minecraft.class_11909;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

public class PortableAudioPlayerScreen extends class_465<PortableAudioPlayerScreenHandler> {
    private static final class_2960 TEXTURE =
            class_2960.method_60655(PortableAudioPlayerMod.MOD_ID, "textures/gui/portable_audio_player.png");

    /**
     * These fields are a local mirror of the server's playback state. They are written by the
     * setters and click handlers, and after construction they are never re-read from the handler.
     */
    private PlaybackMode displayedMode;
    private boolean displayedPlaying;
    private boolean displayedAutoPlay;
    private int displayedCurrentTicks;
    private int displayedTotalTicks;
    private long lastPlaybackSyncMillis;

    public PortableAudioPlayerScreen(PortableAudioPlayerScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // A 176 by 200 panel. The player-inventory label sits at y 107, just above the inventory
        // rows that the handler places at y 118.
        this.field_2792 = 176;
        this.field_2779 = 200;
        this.field_25270 = 107;
        this.displayedMode = handler.getPlaybackMode();
        // On the client this is false unless the handler's player is a server player. The ticks
        // start at 0, so the readout shows 00:00 / 00:00 until a status sync arrives.
        this.displayedPlaying = handler.isPlaybackActive();
        this.displayedAutoPlay = handler.isAutoPlayEnabled();
        this.displayedCurrentTicks = 0;
        this.displayedTotalTicks = 0;
        this.lastPlaybackSyncMillis = System.currentTimeMillis();
    }

    public void setPlaybackStatus(boolean playing, int currentTicks, int totalTicks) {
        this.displayedPlaying = playing;
        // Negative values are clamped to 0, and the sync time is reset so extrapolation restarts
        // from the new position.
        this.displayedCurrentTicks = Math.max(0, currentTicks);
        this.displayedTotalTicks = Math.max(0, totalTicks);
        this.lastPlaybackSyncMillis = System.currentTimeMillis();
    }

    public void setDisplayedMode(PlaybackMode mode) {
        this.displayedMode = mode;
    }

    public void setDisplayedAutoPlay(boolean autoPlay) {
        this.displayedAutoPlay = autoPlay;
    }
    
    @Override
    protected void method_25426() {
        super.method_25426();

        // Sends a zeroed status payload to the server each time the screen initialises, including
        // after a window resize.
        ClientPlayNetworking.send(new PlaybackStatusPayload(false, 0, 0));
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // Top-left corner of the centred panel. For example, a 480-wide window gives x = (480 -
        // 176) / 2 = 152.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        context.method_25290(
                class_10799.field_56883,
                TEXTURE,
                x, y,
                0.0F,
                0.0F,
                this.field_2792,
                this.field_2779,
                this.field_2792,
                this.field_2779
        );
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        class_2561 discName = getPlayingDiscName();

        //Current playing disc name
        if (discName != null) {
            // Centres the name over the panel and draws it 12 pixels above the panel's top edge,
            // because foreground coordinates are relative to the panel corner.
            int textWidth = this.field_22793.method_27525(discName);
            context.method_51439(
                this.field_22793,
                discName,
                (this.field_2792 - textWidth) / 2,
                -12,
                0xFFFFFFFF,
                true
            );
        }

        //Private mode indicator
        if (displayedMode == PlaybackMode.PRIVATE) {
            context.method_25294(105, 13, 115, 14, 0xFF00FF00);
        }

        //Public mode indicator
        if (displayedMode == PlaybackMode.PUBLIC) {
            context.method_25294(118, 13, 128, 14, 0xFF00FF00);
        }

        //Playing / paused indicator
        if (displayedPlaying) {
            // A bar near the play button lights while playing, and one near the stop button lights
            // otherwise.
            context.method_25294(131, 28, 146, 30, 0xFF00FF00);
        } else {
            context.method_25294(131, 14, 150, 16, 0xFF00FF00);
        }

        //Auto-play indicator
        if (displayedAutoPlay) {
            context.method_25294(166, 27, 168, 38, 0xFF00FF00);
        }

        //Time display
        String timeText = getTimeText();
        context.method_51433(
            this.field_22793,
            timeText,
            3,
            3,
            0xFFFFFFFF,
            true
        );
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();

        // Button hit boxes are offsets from the panel corner and include both edges. No two
        // regions overlap, so at most one test can match a click.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        //Private mode button
        if (mouseX >= x + 105 && mouseX <= x + 116 && mouseY >= y + 17 && mouseY <= y + 26) {
            ClientPlayNetworking.send(new SetPlaybackModePayload(PlaybackMode.PRIVATE));
            displayedMode = PlaybackMode.PRIVATE;
            return true;
        }

        //Public mode button
        if (mouseX >= x + 118 && mouseX <= x + 129 && mouseY >= y + 17 && mouseY <= y + 26) {
            ClientPlayNetworking.send(new SetPlaybackModePayload(PlaybackMode.PUBLIC));
            displayedMode = PlaybackMode.PUBLIC;
            return true;
        }

        //Random disc button
        if (mouseX >= x + 105 && mouseX <= x + 129 && mouseY >= y + 28 && mouseY <= y + 37) {
            ClientPlayNetworking.send(new RandomDiscPayload());
            // The timer restarts from zero locally before the server has chosen and started the
            // disc.
            displayedPlaying = true;
            displayedCurrentTicks = 0;
            lastPlaybackSyncMillis = System.currentTimeMillis();
            return true;
        }

        //Stop button
        if (mouseX >= x + 131 && mouseX <= x + 151 && mouseY >= y + 20 && mouseY <= y + 26) {
            ClientPlayNetworking.send(new SetPlaybackStatePayload(false));
            displayedPlaying = false;
            displayedCurrentTicks = 0;
            return true;
        }

        //Play button
        if (mouseX >= x + 131 && mouseX <= x + 147 && mouseY >= y + 33 && mouseY <= y + 39) {
            ClientPlayNetworking.send(new SetPlaybackStatePayload(true));
            displayedPlaying = true;
            lastPlaybackSyncMillis = System.currentTimeMillis();
            return true;
        }

        //Shuffle / auto-play button
        if (mouseX >= x + 149 && mouseX <= x + 165 && mouseY >= y + 27 && mouseY <= y + 39) {
            // The screen toggles its own flag first and then sends the new value, so the server
            // receives the state the screen now shows.
            displayedAutoPlay = !displayedAutoPlay;

            ClientPlayNetworking.send(
                new SetAutoPlayPayload(displayedAutoPlay)
            );

            return true;
        }
        return super.method_25402(click, doubleClick);
    }

    private class_2561 getPlayingDiscName() {
        // Reads the handler's play slot, which mirrors the item's stored discs. A null result
        // means no name is drawn.
        class_1799 disc = this.field_2797.method_7611(DiscStorage.PLAY_SLOT).method_7677();

        if (disc.method_7960()) {
            return null;
        }
        return disc.method_7964();
    }

    private String getTimeText() {
        int currentTicks = displayedCurrentTicks;

        // Adds 1 tick per 50 ms since the last sync, then clamps to [0, total]. For example, 100
        // synced ticks and 1500 ms later give 130 ticks, shown as 00:06 against a 2400-tick total
        // of 02:00. With a total of 0 nothing is added and the clamp yields 0.
        if (displayedPlaying && displayedTotalTicks > 0) {
            long elapsedMillis = System.currentTimeMillis() - lastPlaybackSyncMillis;
            currentTicks += (int) (elapsedMillis / 50L);
        }

        currentTicks = Math.max(0, Math.min(currentTicks, displayedTotalTicks));

        return formatTime(currentTicks) + " / " + formatTime(displayedTotalTicks);
    }

    private String formatTime(int ticks) {
        // Uses 20 ticks per second, truncated, and minutes are not wrapped into hours. For
        // example, 75000 ticks give 3750 s, shown as 62:30.
        int totalSeconds = Math.max(0, ticks / 20);
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;

        return String.format("%02d:%02d", minutes, seconds);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The dimmed background is drawn first, then the panel, slots and foreground, then the
        // hovered-slot tooltip on top.
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
        this.method_2380(context, mouseX, mouseY);
    }
}
