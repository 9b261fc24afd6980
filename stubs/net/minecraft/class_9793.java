// Stand-in for Minecraft's JukeboxSong (class_9793): a song's sound event and length in seconds.
package net.minecraft;

import java.util.Optional;

public record class_9793(class_6880<class_3414> comp_2835, float comp_2837) {
    public static Optional<class_6880<class_9793>> method_60753(class_5455 registries, class_1799 stack) {
        class_9792 playable = stack.method_58694(class_9334.field_52175);
        if (playable == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(registries.songs().method_63535(playable.song())).map(class_6880::new);
    }
}
