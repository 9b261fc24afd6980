// Part of the stand-in game: the translations of the loaded mods' en_us.json files and the few vanilla names the stand-in has.
package standin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public final class Lang {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>(Map.of(
            "block.minecraft.air", "Air",
            "item.minecraft.stick", "Stick",
            "item.minecraft.music_disc_13", "Music Disc",
            "item.minecraft.music_disc_cat", "Music Disc",
            "item.minecraft.music_disc_blocks", "Music Disc",
            "item.minecraft.music_disc_11", "Music Disc"));

    /** Adds assets/<modId>/lang/en_us.json, if the mod has one. */
    static void load(String modId) throws java.io.IOException {
        try (InputStream in = Lang.class.getClassLoader().getResourceAsStream("assets/" + modId + "/lang/en_us.json")) {
            if (in != null) {
                TRANSLATIONS.putAll(new Gson().<Map<String, String>>fromJson(
                        new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() { }.getType()));
            }
        }
    }

    /** The key itself when it has no translation, as the game shows it. */
    public static String translate(String key) {
        return TRANSLATIONS.getOrDefault(key, key);
    }
}
