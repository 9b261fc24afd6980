// Stand-in for Simple Voice Chat's entity audio channel: audio that carries from an entity to the players within its distance.
package de.maxhenkel.voicechat.api;

import java.util.List;
import java.util.UUID;

import de.maxhenkel.audioplayer.AudioManager;
import net.minecraft.class_1297;
import standin.Game;

public class EntityAudioChannel {
    private final UUID id;
    private final class_1297 entity;
    private String category = "";
    private float distance = 32F;

    EntityAudioChannel(UUID id, class_1297 entity) {
        this.id = id;
        this.entity = entity;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    /** Prints the sound, its length and every player within the distance of the entity, the entity included. */
    public Playback play(UUID soundId, short[] samples) {
        List<String> listeners = entity.method_73183().method_8503().method_3760().method_14571().stream()
                .filter(player -> player.distanceTo(entity) <= distance)
                .map(player -> player.name).toList();
        Game.say(String.format("voice chat plays %s (%.2f s, %s) at distance %.1f to %s", soundId,
                AudioManager.getLengthSeconds(samples), category, distance, String.join(", ", listeners)));
        return new Playback(soundId);
    }

    public class Playback {
        private final UUID soundId;

        Playback(UUID soundId) {
            this.soundId = soundId;
        }

        public void stopPlaying() {
            Game.say("voice chat stops " + soundId + " on channel " + id);
        }
    }
}
