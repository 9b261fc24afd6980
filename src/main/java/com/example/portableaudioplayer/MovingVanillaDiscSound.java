/*
 * A positional sound that follows one entity by its numeric id. The entity is looked up in the
 * client's current world when the sound is built and again on every tick, and its coordinates are
 * copied onto the sound each time. Because only the id is kept, the sound marks itself done as
 * soon as the lookup fails.
 */
package com.example.portableaudioplayer;

import net.minecraft.class_1101;
import net.minecraft.class_1113;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

public class MovingVanillaDiscSound extends class_1101 {
    private final class_310 client;
    private final int entityId;

    public MovingVanillaDiscSound(int entityId, class_2960 soundId) {
        // The sound event is fetched from the sound registry by the identifier the server sent.
        super(class_7923.field_41172.method_63535(soundId), class_3419.field_15247, class_1113.method_43221());
        this.client = class_310.method_1551();
        this.entityId = entityId;
        // The sound plays once with no repeat, at volume 4 and pitch 1, and falls off linearly
        // with distance.
        this.field_5446 = false;
        this.field_5442 = 4.0F;
        this.field_5441 = 1.0F;
        this.field_5440 = class_1113.class_1114.field_5476;
        // Setting the position here means playback starts at the entity rather than at the default
        // coordinates. If the entity is already missing, the sound is marked done before it
        // starts.
        this.updatePosition();
    }

    @Override
    public void method_16896() {
        this.updatePosition();
    }

    // Follows the entity; stops once the world or the entity is gone
    private void updatePosition() {
        // The client has no world while not in one; marking the sound done lets the sound manager
        // drop it.
        if (this.client.field_1687 == null) {
            this.method_24876();
            return;
        }
        class_1297 entity = this.client.field_1687.method_8469(this.entityId);
        if (entity == null || entity.method_31481()) {
            this.method_24876();
            return;
        }
        this.field_5439 = entity.method_23317();
        this.field_5450 = entity.method_23318();
        this.field_5449 = entity.method_23321();
    }
}
