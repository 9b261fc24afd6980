// Stand-in for Minecraft's DataComponentTypes (class_9334): the components the mod reads and writes.
package net.minecraft;

public class class_9334 {
    public static final class_9331<class_9279> field_49628 = new class_9331<>("custom_data");
    public static final class_9331<class_9288> field_49622 = new class_9331<>("container");
    public static final class_9331<class_9792> field_52175 = new class_9331<>("jukebox_playable");
}
