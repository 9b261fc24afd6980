// Stand-in for Simple Voice Chat's server API: makes audio channels on entities.
package de.maxhenkel.voicechat.api;

import java.util.UUID;

import net.minecraft.class_1297;

public class VoicechatServerApi {
    public EntityAudioChannel createEntityAudioChannel(UUID channelId, class_1297 entity) {
        return new EntityAudioChannel(channelId, entity);
    }
}
