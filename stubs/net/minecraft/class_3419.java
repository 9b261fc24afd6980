// Stand-in for Minecraft's SoundCategory (class_3419).
package net.minecraft;

public enum class_3419 {
    field_15247("record");

    public final String name;

    class_3419(String name) {
        this.name = name;
    }
}
