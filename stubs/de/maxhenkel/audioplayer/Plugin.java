// Stand-in for the AudioPlayer mod's voice chat plugin: the music disc volume category.
package de.maxhenkel.audioplayer;

public class Plugin {
    public static final String MUSIC_DISC_CATEGORY = "music_discs";
}
