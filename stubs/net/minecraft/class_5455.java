// Stand-in for Minecraft's DynamicRegistryManager (class_5455): the world's registries, here the jukebox songs.
package net.minecraft;

public class class_5455 {
    public static final class_5455 INSTANCE = new class_5455();

    public class_2378<class_9793> songs() {
        return class_7923.JUKEBOX_SONG;
    }
}
