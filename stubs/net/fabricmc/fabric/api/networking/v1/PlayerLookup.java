// Stand-in for Fabric API's PlayerLookup: the other players within tracking range (160 blocks across, a view distance of 10 chunks).
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_3222;

public final class PlayerLookup {
    public static final double TRACKING_RANGE = 160;

    public static Collection<class_3222> tracking(class_1297 entity) {
        List<class_3222> players = new ArrayList<>();
        for (class_3222 player : entity.method_73183().method_8503().method_3760().method_14571()) {
            double dx = player.method_23317() - entity.method_23317();
            double dz = player.method_23321() - entity.method_23321();
            if (player != entity && dx * dx + dz * dz <= TRACKING_RANGE * TRACKING_RANGE) {
                players.add(player);
            }
        }
        return players;
    }
}
