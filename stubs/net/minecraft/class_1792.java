// Stand-in for Minecraft's Item (class_1792) with its Settings and TooltipContext.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class class_1792 implements class_1935 {
    private final int maxCount;
    private final String translationKey;
    final Map<class_9331<?>, Object> components;

    public class_1792(class_1793 settings) {
        if (settings.key == null) {
            throw new IllegalStateException("Item id not set");
        }
        this.maxCount = settings.maxCount;
        this.translationKey = "item." + settings.key.value().namespace() + "." + settings.key.value().path();
        this.components = settings.components;
    }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1269.PASS;
    }

    public void method_67187(class_1799 stack, class_9635 context, class_10712 display, Consumer<class_2561> tooltip, class_1836 type) {
    }

    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        return stack;
    }

    public boolean method_31568() {
        return true;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getTranslationKey() {
        return translationKey;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public static class class_1793 {
        private class_5321<class_1792> key;
        private int maxCount = 64;
        private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /**
         * Takes an identifier here, whereas Minecraft's Item.Settings takes a registry key of the
         * jukebox song.
         */
        public class_1793 jukeboxPlayable(class_2960 song) {
            components.put(class_9334.field_52175, new class_9792(song));
            return this;
        }
    }

    public static class class_9635 {
    }
}
