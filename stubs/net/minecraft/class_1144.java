// Stand-in for Minecraft's SoundManager (class_1144): prints what it plays and stops, and ticks tickable sounds.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import standin.Game;

public class class_1144 {
    public final List<class_1113> playing = new ArrayList<>();

    public void method_4873(class_1113 sound) {
        playing.add(sound);
        Game.say("sound play " + sound);
    }

    public void method_4870(class_1113 sound) {
        if (playing.remove(sound)) {
            Game.say("sound stop " + sound);
        }
    }

    /** Stops every playing sound of that id and category, as a StopSound packet does. */
    public void stopSounds(class_2960 id, class_3419 category) {
        for (class_1113 sound : List.copyOf(playing)) {
            if (sound instanceof class_1102 instance && instance.category == category
                    && instance.sound != null && instance.sound.id().equals(id)) {
                method_4870(sound);
            }
        }
    }

    public void tick() {
        for (class_1113 sound : List.copyOf(playing)) {
            if (sound instanceof class_1117 tickable) {
                tickable.method_16896();
                if (tickable.isDone() && playing.remove(sound)) {
                    Game.say("sound done " + sound);
                }
            }
        }
    }
}
