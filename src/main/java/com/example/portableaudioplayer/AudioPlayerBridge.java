/*
 * Connects this mod to the optional AudioPlayer and voice chat APIs purely through reflection, so
 * every lookup tolerates missing classes and differing method names. getCustomAudio reads a sound
 * id and range from an item stack, play starts that sound on a channel bound to a player and
 * returns a random playback id, and stop ends playback by that id. Each entry point tries the
 * newer instance()-based API first and falls back to older classes and a list of guessed method
 * and field names. PLAYERS carries running playback objects from play to stop, and
 * AUDIO_LENGTH_TICKS caches durations per sound id; both are concurrent maps shared by all calls.
 */
package com.example.portableaudioplayer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class AudioPlayerBridge {
    /**
     * Compared with the sample length in seconds on the fallback path of play; longer audio makes
     * play return null.
     */
    private static final int MAX_DURATION_SECONDS = Integer.MAX_VALUE;
    /**
     * Playback id to the object whose stopPlaying or stop method stop calls; entries are added
     * only by play and removed only by stop.
     */
    private static final Map<UUID, Object> PLAYERS = new ConcurrentHashMap<>();
    /**
     * Sound id to length in ticks at 20 per second; only positive values are stored, so a failed
     * lookup is retried on the next call.
     */
    private static final Map<UUID, Integer> AUDIO_LENGTH_TICKS = new ConcurrentHashMap<>();

    /**
     * Sound id plus hearing distance read from an item; range is 64 when the API offers no value.
     */
    public record CustomAudio(UUID id, float range) {}

    /**
     * Tries three sources in order: the local cache, the loader's stored duration, then decoding
     * the samples. Only the last two fill the cache. Any failure yields 72000 ticks, which is an
     * hour at 20 ticks per second.
     */
    public static int getAudioLengthTicks(class_3222 player, UUID soundId) {
        Integer cachedTicks = AUDIO_LENGTH_TICKS.get(soundId);
        if (cachedTicks != null && cachedTicks > 0) {
            return cachedTicks;
        }

        // Cheaper than decoding the samples; 0 means the loader knows no duration.
        int cachedAudioTicks = getCachedAudioDurationTicks(soundId);
        if (cachedAudioTicks > 0) {
            AUDIO_LENGTH_TICKS.put(soundId, cachedAudioTicks);
            return cachedAudioTicks;
        }

        try {
            short[] audio = getAudioSamples(player, soundId);
            float seconds = getLengthSeconds(audio);
            if (seconds <= 0F) {
                // Unknown length is not cached, so a later call can still find the real one.
                return 72000;
            }
            // Seconds become ticks by truncation, with a one-second floor: 3.7 s gives 74 ticks,
            // and 0.3 s gives 6, which is raised to 20.
            int ticks = Math.max(20, (int) (seconds * 20F));
            AUDIO_LENGTH_TICKS.put(soundId, ticks);
            return ticks;
        } catch (Throwable ignored) {
            return 72000;
        }
    }

    /**
     * Returns null when the stack carries no sound or when neither API can be reached; errors on
     * the older path are printed, not thrown.
     */
    public static CustomAudio getCustomAudio(class_1799 stack) {
        CustomAudio audioV2 = getCustomAudioV2(stack);
        if (audioV2 != null) {
            return audioV2;
        }

        try {
            Class<?> customSoundClass = Class.forName("de.maxhenkel.audioplayer.CustomSound");
            // Older API versions name the factory either ofNullable or of; both take the stack.
            Method ofNullable = getMethod(customSoundClass, "ofNullable", class_1799.class);
            if (ofNullable == null) {
                ofNullable = getMethod(customSoundClass, "of", class_1799.class);
            }
            if (ofNullable == null) {
                System.err.println("[PortableAudioPlayer] Could not find CustomSound.ofNullable(ItemStack) or CustomSound.of(ItemStack)");
                return null;
            }

            Object customSound = ofNullable.invoke(null, stack);
            if (customSound == null) {
                return null;
            }

            Method getSoundId = getMethod(customSoundClass, "getSoundId");
            if (getSoundId == null) {
                getSoundId = getMethod(customSoundClass, "soundId");
            }
            if (getSoundId == null) {
                getSoundId = getMethod(customSoundClass, "id");
            }
            if (getSoundId == null) {
                System.err.println("[PortableAudioPlayer] Could not find method to get sound ID");
                return null;
            }

            // A non-UUID return throws ClassCastException, which the outer catch turns into null.
            UUID id = (UUID) getSoundId.invoke(customSound);
            float range = 64f;

            try {
                // Range is asked for the MUSIC_DISC player type; any failure in this block keeps
                // the 64 default instead of discarding the sound id already found.
                Class<?> playerTypeClass = Class.forName("de.maxhenkel.audioplayer.PlayerType");
                @SuppressWarnings({"rawtypes", "unchecked"})
                Object musicDisc = Enum.valueOf((Class<Enum>) playerTypeClass.asSubclass(Enum.class), "MUSIC_DISC");
                
                Method getRange = getMethod(customSoundClass, "getRange", playerTypeClass);
                if (getRange == null) {
                    getRange = getMethod(customSoundClass, "getRangeOrDefault", playerTypeClass);
                }
                if (getRange == null) {
                    getRange = getMethod(customSoundClass, "range", playerTypeClass);
                }
                if (getRange != null) {
                    Number rangeNum = (Number) getRange.invoke(customSound, musicDisc);
                    range = rangeNum.floatValue();
                }
            } catch (Throwable e) {
            }

            return new CustomAudio(id, range);
        } catch (Throwable e) {
            System.err.println("[PortableAudioPlayer] Error getting AudioPlayer custom audio: " + e.getClass().getSimpleName() + " - " + e.getMessage());
            return null;
        }
    }

    /**
     * Tries the newer API first. On the fallback path it returns null when no voice chat API is
     * found and throws when no channel, audio player or start method fits. The returned id must be
     * passed to stop.
     */
    public static UUID play(class_3222 player, UUID soundId, float range) throws ReflectiveOperationException {
        UUID v2PlaybackId = playAudioPlayerV2(player, soundId, range);
        if (v2PlaybackId != null) {
            return v2PlaybackId;
        }

        Object voicechatApi = getVoicechatApi();
        if (voicechatApi == null) {
            return null;
        }

        // Distance is already set here; the calls below only add the category and set the distance
        // again.
        Object channel = createEntityChannel(voicechatApi, player, range);
        if (channel == null) {
            throw new NoSuchMethodException("Could not create Simple Voice Chat entity audio channel");
        }

        String category = getMusicDiscCategory();
        if (category != null) {
            try {
                channel.getClass().getMethod("setCategory", String.class).invoke(channel, category);
            } catch (Throwable ignored) {
            }
        }
        
        try {
            channel.getClass().getMethod("setDistance", float.class).invoke(channel, range);
        } catch (Throwable ignored) {
        }

        // getAudioSamples throws when no route yields samples, and that exception leaves play.
        short[] audio = getAudioSamples(player, soundId);
        if (audio == null) {
            return null;
        }

        float lengthSeconds = getLengthSeconds(audio);
        if (lengthSeconds > MAX_DURATION_SECONDS) {
            return null;
        }

        Object encoder = null;
        // The encoder is optional; while it is null, any encoder parameter type is accepted and
        // null is passed.
        Method encoderMethod = getMethod(voicechatApi.getClass(), "createEncoder");
        if (encoderMethod != null) {
            encoder = encoderMethod.invoke(voicechatApi);
        }

        Object audioPlayer = null;
        // Picks the first createAudioPlayer overload whose parameters take the channel, the
        // encoder if one exists, and short[], at arity 2, 3 or 4. A fourth parameter gets a
        // primitive zero or null. An overload whose call throws is skipped, and the next one is
        // tried.
        for (Method method : voicechatApi.getClass().getMethods()) {
            if (method.getName().equals("createAudioPlayer")) {
                try {
                    int paramCount = method.getParameterCount();
                    if (paramCount == 2 && method.getParameterTypes()[0].isInstance(channel) && short[].class.isAssignableFrom(method.getParameterTypes()[1])) {
                        audioPlayer = method.invoke(voicechatApi, channel, (Object) audio);
                        break;
                    } else if (paramCount == 3 && method.getParameterTypes()[0].isInstance(channel) && (encoder == null || method.getParameterTypes()[1].isInstance(encoder)) && short[].class.isAssignableFrom(method.getParameterTypes()[2])) {
                        audioPlayer = method.invoke(voicechatApi, channel, encoder, audio);
                        break;
                    } else if (paramCount == 4 && method.getParameterTypes()[0].isInstance(channel) && (encoder == null || method.getParameterTypes()[1].isInstance(encoder)) && short[].class.isAssignableFrom(method.getParameterTypes()[2])) {
                        Object fourthArg = getDefaultValue(method.getParameterTypes()[3]);
                        audioPlayer = method.invoke(voicechatApi, channel, encoder, audio, fourthArg);
                        break;
                    }
                } catch (Throwable ignored) {
                }
            }
        }

        if (audioPlayer == null) {
            throw new NoSuchMethodException("Could not create Simple Voice Chat audio player");
        }

        // Start methods are looked up by name in the order startPlaying, start, play.
        Method startMethod = getMethod(audioPlayer.getClass(), "startPlaying");
        if (startMethod == null) {
            startMethod = getMethod(audioPlayer.getClass(), "start");
        }
        if (startMethod == null) {
            startMethod = getMethod(audioPlayer.getClass(), "play");
        }
        if (startMethod == null) {
            throw new NoSuchMethodException("Could not find audio player start method");
        }

        startMethod.invoke(audioPlayer);
        // A random id rather than the sound id lets one sound play several times, with each run
        // stopped on its own.
        UUID playbackId = UUID.randomUUID();
        PLAYERS.put(playbackId, audioPlayer);
        return playbackId;
    }

    /**
     * A null or unknown id does nothing. The entry is removed before stopping, so it is dropped
     * even when stopping fails. Errors are printed, not thrown.
     */
    public static void stop(UUID playbackId) {
        if (playbackId == null) {
            return;
        }

        Object audioPlayer = PLAYERS.remove(playbackId);
        if (audioPlayer == null) {
            return;
        }

        try {
            Method stopMethod = getMethod(audioPlayer.getClass(), "stopPlaying");
            if (stopMethod == null) {
                stopMethod = getMethod(audioPlayer.getClass(), "stop");
            }
            if (stopMethod != null) {
                stopMethod.invoke(audioPlayer);
            }
        } catch (Throwable e) {
            System.err.println("[PortableAudioPlayer] Error stopping AudioPlayer playback: " + e.getClass().getSimpleName() + " - " + e.getMessage());
        }
    }

    /**
     * Null when the newer API class or its static instance() method is absent, or when the call
     * fails.
     */
    private static Object getAudioPlayerApiV2() {
        try {
            Class<?> apiClass = Class.forName("de.maxhenkel.audioplayer.api.AudioPlayerApi");
            Method instanceMethod = getMethod(apiClass, "instance");
            if (instanceMethod == null) {
                return null;
            }
            return instanceMethod.invoke(null);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Uses the first one-argument getAudioData method and needs a non-empty Optional back. Any
     * failure gives null, which makes getCustomAudio try the older API.
     */
    private static CustomAudio getCustomAudioV2(class_1799 stack) {
        try {
            Object api = getAudioPlayerApiV2();
            if (api == null) {
                return null;
            }

            Method getAudioData = null;
            for (Method method : api.getClass().getMethods()) {
                if (method.getName().equals("getAudioData") && method.getParameterCount() == 1) {
                    getAudioData = method;
                    break;
                }
            }
            if (getAudioData == null) {
                return null;
            }

            Object result = getAudioData.invoke(api, stack);
            if (!(result instanceof Optional<?> optional) || optional.isEmpty()) {
                return null;
            }

            Object audioData = optional.get();
            Method getSoundId = getMethod(audioData.getClass(), "getSoundId");
            if (getSoundId == null) {
                getSoundId = getMethod(audioData.getClass(), "soundId");
            }
            if (getSoundId == null) {
                getSoundId = getMethod(audioData.getClass(), "id");
            }
            if (getSoundId == null) {
                return null;
            }

            UUID id = (UUID) getSoundId.invoke(audioData);
            // Fills the length cache early so later getAudioLengthTicks calls skip the loader.
            int durationTicks = getCachedAudioDurationTicks(id);
            if (durationTicks > 0) {
                AUDIO_LENGTH_TICKS.put(id, durationTicks);
            }
            float range = 64f;

            Method getRange = getMethod(audioData.getClass(), "getRange");
            if (getRange == null) {
                getRange = getMethod(audioData.getClass(), "range");
            }
            if (getRange != null) {
                Object rangeResult = getRange.invoke(audioData);
                if (rangeResult instanceof Number number) {
                    range = number.floatValue();
                }
            }

            return new CustomAudio(id, range);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Plays through the newer API's own voice chat handle and its playChannel method. The returned
     * channel reference is what stop later finds in PLAYERS. Every failure returns null so that
     * play falls back to the older path.
     */
    private static UUID playAudioPlayerV2(class_3222 player, UUID soundId, float range) {
        try {
            Object api = getAudioPlayerApiV2();
            if (api == null) {
                return null;
            }

            Method getVoicechatServerApi = getMethod(api.getClass(), "getVoicechatServerApi");
            if (getVoicechatServerApi == null) {
                return null;
            }
            Object voicechatApi = getVoicechatServerApi.invoke(api);
            if (voicechatApi == null) {
                return null;
            }

            Object channel = createEntityChannel(voicechatApi, player, range);
            if (channel == null) {
                return null;
            }

            String category = getMusicDiscCategory();
            if (category != null) {
                try {
                    channel.getClass().getMethod("setCategory", String.class).invoke(channel, category);
                } catch (Throwable ignored) {
                }
            }

            try {
                channel.getClass().getMethod("setDistance", float.class).invoke(channel, range);
            } catch (Throwable ignored) {
            }

            Object channelReference = null;
            // Matches playChannel(channel, UUID, player-compatible type) by parameter types,
            // because its exact signature is not known at compile time.
            for (Method method : api.getClass().getMethods()) {
                if (method.getName().equals("playChannel") && method.getParameterCount() == 3) {
                    Class<?>[] params = method.getParameterTypes();
                    if (params[0].isInstance(channel) && UUID.class.equals(params[1]) && params[2].isAssignableFrom(player.getClass())) {
                        channelReference = method.invoke(api, channel, soundId, player);
                        break;
                    }
                }
            }
            if (channelReference == null) {
                return null;
            }

            UUID playbackId = UUID.randomUUID();
            PLAYERS.put(playbackId, channelReference);
            return playbackId;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Loader-provided duration in ticks, or 0 when unknown or on any failure; it uses the same
     * conversion and floor as getAudioLengthTicks.
     */
    private static int getCachedAudioDurationTicks(UUID soundId) {
        try {
            Class<?> cachedAudioClass = Class.forName("de.maxhenkel.audioplayer.audioloader.cache.CachedAudio");
            Method load = getMethod(cachedAudioClass, "load", UUID.class);
            if (load == null) {
                return 0;
            }

            Object cachedAudio = load.invoke(null, soundId);
            if (cachedAudio == null) {
                return 0;
            }

            Method getDurationSeconds = getMethod(cachedAudioClass, "getDurationSeconds");
            if (getDurationSeconds == null) {
                return 0;
            }

            Object result = getDurationSeconds.invoke(cachedAudio);
            if (!(result instanceof Number number)) {
                return 0;
            }

            float seconds = number.floatValue();
            // The negated test also treats NaN as unknown, which a plain seconds <= 0 check would
            // let through.
            if (!(seconds > 0F)) {
                return 0;
            }

            return Math.max(20, (int) (seconds * 20F));
        } catch (Throwable ignored) {
            return 0;
        }
    }

    /**
     * Checks two plugin classes in order. For each, it first reads the known field names, then any
     * public static field whose value has the audio-factory methods. The first non-null match
     * wins, and null means none was found.
     */
    private static Object getVoicechatApi() throws ReflectiveOperationException {
        String[] pluginClasses = {
            "de.maxhenkel.audioplayer.Plugin",
            "de.maxhenkel.audioplayer.AudioPlayer"
        };
        String[] fieldNames = {
            "voicechatServerApi",
            "voicechatApi",
            "voiceChatApi",
            "api"
        };

        for (String pluginClass : pluginClasses) {
            try {
                Class<?> clazz = Class.forName(pluginClass);
                for (String fieldName : fieldNames) {
                    try {
                        Object api = getFieldValue(clazz, fieldName);
                        if (api != null) {
                            return api;
                        }
                    } catch (Throwable ignored) {
                    }
                }
                
                // A fallback for API versions that store the handle under another field name;
                // hasAudioApiMethods keeps unrelated static values out.
                for (Field field : clazz.getFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        Object api = field.get(null);
                        if (api != null && hasAudioApiMethods(api.getClass())) {
                            return api;
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    /**
     * True only when the class has both a no-argument createEncoder and a createAudioPlayer with
     * at least two parameters.
     */
    private static boolean hasAudioApiMethods(Class<?> apiClass) {
        boolean hasEncoder = false;
        boolean hasPlayer = false;
        for (Method method : apiClass.getMethods()) {
            if (method.getName().equals("createEncoder") && method.getParameterCount() == 0) {
                hasEncoder = true;
            }
            if (method.getName().equals("createAudioPlayer") && method.getParameterCount() >= 2) {
                hasPlayer = true;
            }
        }
        return hasEncoder && hasPlayer;
    }

    /**
     * Null when the field or class is absent; callers then skip setCategory.
     */
    private static String getMusicDiscCategory() {
        try {
            Class<?> pluginClass = Class.forName("de.maxhenkel.audioplayer.Plugin");
            Field categoryField = pluginClass.getField("MUSIC_DISC_CATEGORY");
            return (String) categoryField.get(null);
        } catch (Throwable ignored) {
            return null;
        }
    }

    private static MinecraftServer getServer(class_3222 player) {
        return player.method_51469().method_8503();
    }

    /**
     * Tries three routes in order. First come the static AudioManager.getSound overloads, with
     * server and id or with id alone. Next are public methods on the plugin classes that return
     * short[] and take (server, UUID) or (UUID). Last are the same shapes on the values of
     * Plugin's public static fields. The first short[] result wins. The first route catches only
     * ClassNotFoundException, so other reflective failures there leave the method.
     */
    private static short[] getAudioSamples(class_3222 player, UUID soundId) throws ReflectiveOperationException {
        try {
            Class<?> audioManagerClass = Class.forName("de.maxhenkel.audioplayer.AudioManager");
            Method getSound = getMethod(audioManagerClass, "getSound", MinecraftServer.class, UUID.class);
            if (getSound != null) {
                Object result = getSound.invoke(null, getServer(player), soundId);
                if (result instanceof short[] audio) {
                    return audio;
                }
            }

            getSound = getMethod(audioManagerClass, "getSound", UUID.class);
            if (getSound != null) {
                Object result = getSound.invoke(null, soundId);
                if (result instanceof short[] audio) {
                    return audio;
                }
            }
        } catch (ClassNotFoundException ignored) {
        }

        String[] candidates = {"de.maxhenkel.audioplayer.Plugin", "de.maxhenkel.audioplayer.AudioPlayer"};
        for (String clsName : candidates) {
            try {
                Class<?> cls = Class.forName(clsName);
                // These methods are called with a null receiver, so instance methods throw and are
                // skipped by the inner catch.
                for (Method method : cls.getMethods()) {
                    if (!short[].class.isAssignableFrom(method.getReturnType())) {
                        continue;
                    }
                    Class<?>[] params = method.getParameterTypes();
                    try {
                        if (params.length == 2 && MinecraftServer.class.isAssignableFrom(params[0]) && UUID.class.equals(params[1])) {
                            Object result = method.invoke(null, getServer(player), soundId);
                            if (result instanceof short[] audio) {
                                return audio;
                            }
                        }
                        if (params.length == 1 && UUID.class.equals(params[0])) {
                            Object result = method.invoke(null, soundId);
                            if (result instanceof short[] audio) {
                                return audio;
                            }
                        }
                    } catch (Throwable ignored2) {
                    }
                }
            } catch (Throwable ignored) {
            }
        }

        // Covers APIs that keep the sample loader as an object in a static field, calling its
        // instance methods on that value.
        try {
            Class<?> pluginClass = Class.forName("de.maxhenkel.audioplayer.Plugin");
            for (Field field : pluginClass.getFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    Object value = field.get(null);
                    if (value != null) {
                        for (Method method : value.getClass().getMethods()) {
                            if (!short[].class.isAssignableFrom(method.getReturnType())) {
                                continue;
                            }
                            Class<?>[] params = method.getParameterTypes();
                            try {
                                if (params.length == 2 && MinecraftServer.class.isAssignableFrom(params[0]) && UUID.class.equals(params[1])) {
                                    Object result = method.invoke(value, getServer(player), soundId);
                                    if (result instanceof short[] audio) {
                                        return audio;
                                    }
                                }
                                if (params.length == 1 && UUID.class.equals(params[0])) {
                                    Object result = method.invoke(value, soundId);
                                    if (result instanceof short[] audio) {
                                        return audio;
                                    }
                                }
                            } catch (Throwable ignored2) {
                            }
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }

        throw new NoSuchMethodException("Could not retrieve AudioPlayer audio samples for UUID " + soundId);
    }

    /**
     * True only for a non-empty sample array; any failure counts as absent.
     */
    public static boolean audioExists(class_3222 player, UUID soundId) {
        try {
            short[] audio = getAudioSamples(player, soundId);
            return audio != null && audio.length > 0;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * 0 on any failure, which callers treat as unknown length.
     */
    private static float getLengthSeconds(short[] audio) {
        try {
            Class<?> audioManagerClass = Class.forName("de.maxhenkel.audioplayer.AudioManager");
            Method getLengthSeconds = getMethod(audioManagerClass, "getLengthSeconds", short[].class);
            if (getLengthSeconds == null) {
                return 0F;
            }
            return ((Number) getLengthSeconds.invoke(null, (Object) audio)).floatValue();
        } catch (Throwable ignored) {
            return 0F;
        }
    }

    /**
     * Tries each API method whose lower-cased name contains "audiochannel" and that takes 2 or 3
     * parameters. It passes a new random channel id, the player converted to the second
     * parameter's type, and for a third parameter a primitive zero or null. The first non-null
     * channel is returned with its distance set, and null means none worked. getMethods has no
     * fixed order, so which matching factory wins is not guaranteed.
     */
    private static Object createEntityChannel(Object voicechatApi, class_3222 player, float range) {
        for (Method method : voicechatApi.getClass().getMethods()) {
            String methodName = method.getName().toLowerCase(Locale.ROOT);
            if (!methodName.contains("audiochannel") || method.getParameterCount() < 2 || method.getParameterCount() > 3) {
                continue;
            }

            // A fresh id is made for each attempt, so an attempt that fails leaves no id behind.
            UUID channelId = UUID.randomUUID();
            Class<?> entityParam = method.getParameterTypes()[1];
            Object entity = convertToVoicechatEntity(voicechatApi, player, entityParam);

            if (entity == null) {
                continue;
            }

            try {
                Object channel;
                if (method.getParameterCount() == 2) {
                    channel = method.invoke(voicechatApi, channelId, entity);
                } else {
                    Object thirdArg = getDefaultValue(method.getParameterTypes()[2]);
                    channel = method.invoke(voicechatApi, channelId, entity, thirdArg);
                }

                if (channel == null) {
                    continue;
                }

                try {
                    channel.getClass().getMethod("setDistance", float.class).invoke(channel, range);
                } catch (Throwable ignored) {
                }

                return channel;
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    /**
     * Returns the player itself if it already fits targetType. Otherwise it returns the first
     * result of the target type from calling any one-argument API method that accepts the player.
     * Null when nothing fits.
     */
    private static Object convertToVoicechatEntity(Object voicechatApi, class_3222 player, Class<?> targetType) {
        if (targetType.isInstance(player)) {
            return player;
        }

        for (Method method : voicechatApi.getClass().getMethods()) {
            if (method.getParameterCount() == 1) {
                Class<?> paramType = method.getParameterTypes()[0];
                if (paramType.isAssignableFrom(player.getClass())) {
                    try {
                        Object converted = method.invoke(voicechatApi, player);
                        if (converted != null && targetType.isInstance(converted)) {
                            return converted;
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
        return null;
    }

    /**
     * Tries the exact signature first. If that fails, it takes the first public method with the
     * same name and arity whose parameters accept the given types, so a request for class_1799
     * also matches a method declared with a supertype. Null when none fits.
     */
    private static Method getMethod(Class<?> clazz, String name, Class<?>... parameterTypes) {
        try {
            return clazz.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException ignored) {
            for (Method method : clazz.getMethods()) {
                if (!method.getName().equals(name) || method.getParameterCount() != parameterTypes.length) {
                    continue;
                }
                
                boolean matches = true;
                Class<?>[] actual = method.getParameterTypes();
                for (int i = 0; i < parameterTypes.length; i++) {
                    if (!actual[i].isAssignableFrom(parameterTypes[i])) {
                        matches = false;
                        break;
                    }
                }
                if (matches) {
                    return method;
                }
            }
            return null;
        }
    }

    /**
     * Reads public fields only, as a static value with a null receiver; a missing name throws
     * NoSuchFieldException, which getVoicechatApi catches per name.
     */
    private static Object getFieldValue(Class<?> clazz, String fieldName) throws ReflectiveOperationException {
        Field field = clazz.getField(fieldName);
        field.setAccessible(true);
        return field.get(null);
    }

    /**
     * Supplies the zero value for primitive parameters, because Method.invoke cannot unbox null;
     * reference types get null.
     */
    private static Object getDefaultValue(Class<?> clazz) {
        if (!clazz.isPrimitive()) {
            return null;
        }
        if (clazz == boolean.class) {
            return false;
        }
        if (clazz == byte.class) {
            return (byte) 0;
        }
        if (clazz == short.class) {
            return (short) 0;
        }
        if (clazz == int.class) {
            return 0;
        }
        if (clazz == long.class) {
            return 0L;
        }
        if (clazz == float.class) {
            return 0F;
        }
        if (clazz == double.class) {
            return 0D;
        }
        if (clazz == char.class) {
            return (char) 0;
        }
        return null;
    }
}
