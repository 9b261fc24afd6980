// Stand-in for Minecraft's Entity (class_1297): id, UUID, position, sneaking and a random.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    private static int nextId = 1;

    private final int id;
    private final UUID uuid;
    protected class_1937 world;
    public double x;
    public double y;
    public double z;
    public boolean sneaking;
    public boolean removed;
    private final class_5819 random = new class_5819(System.nanoTime());

    /** An id of 0 and a null UUID give new ones. */
    protected class_1297(class_1937 world, int id, UUID uuid) {
        this.world = world;
        this.id = id != 0 ? id : nextId++;
        this.uuid = uuid != null ? uuid : UUID.randomUUID();
    }

    public int method_5628() {
        return id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public boolean method_31481() {
        return removed;
    }

    public class_5819 method_59922() {
        return random;
    }

    public class_5455 method_56673() {
        return class_5455.INSTANCE;
    }

    public class_1937 method_73183() {
        return world;
    }

    /**
     * Returns a double here, whereas Minecraft's Entity.distanceTo returns a float.
     */
    public double distanceTo(class_1297 other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
