// Stand-in for Minecraft's Registries (class_7923), with the few vanilla sounds, songs and items the stand-in game has.
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_1792> field_41178 = new class_2378<>();
    public static final class_2378<class_3414> field_41172 = new class_2378<>();
    public static final class_2378<class_3917<?>> field_41187 = new class_2378<>();
    /**
     * Minecraft has no static song registry; its jukebox songs are data-driven and loaded with
     * each world.
     */
    public static final class_2378<class_9793> JUKEBOX_SONG = new class_2378<>();

    static {
        disc("13", 178);
        disc("cat", 185);
        disc("blocks", 345);
        disc("11", 71);
        item("stick", new class_1792.class_1793());
    }

    private static void disc(String name, float seconds) {
        class_2960 soundId = class_2960.method_60654("music_disc." + name);
        class_3414 sound = class_2378.method_10230(field_41172, soundId, new class_3414(soundId));
        class_2960 songId = class_2960.method_60654(name);
        class_2378.method_10230(JUKEBOX_SONG, songId, new class_9793(new class_6880<>(sound), seconds));
        item("music_disc_" + name, new class_1792.class_1793().method_7889(1).jukeboxPlayable(songId));
    }

    private static void item(String name, class_1792.class_1793 settings) {
        class_2960 id = class_2960.method_60654(name);
        class_2378.method_10230(field_41178, id, new class_1792(settings.method_63686(class_5321.method_29179(class_7924.field_41197, id))));
    }
}
