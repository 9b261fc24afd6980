// Stand-in for Minecraft's AbstractSoundInstance (class_1102): a sound, its category and where it plays.
package net.minecraft;

public abstract class class_1102 implements class_1113 {
    protected final class_3414 sound;
    protected final class_3419 category;
    protected boolean field_5446;
    protected float field_5442 = 1.0F;
    protected float field_5441 = 1.0F;
    protected class_1113.class_1114 field_5440 = class_1113.class_1114.field_5476;
    protected double field_5439;
    protected double field_5450;
    protected double field_5449;

    /**
     * The random argument is ignored here, while Minecraft's AbstractSoundInstance keeps it in the
     * instance.
     */
    protected class_1102(class_3414 sound, class_3419 category, class_5819 random) {
        this.sound = sound;
        this.category = category;
    }

    @Override
    public String toString() {
        return (sound == null ? "unknown sound" : sound.id()) + " (" + category.name + ") at "
                + String.format("%.1f %.1f %.1f", field_5439, field_5450, field_5449);
    }
}
