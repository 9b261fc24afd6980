// Stand-in for Minecraft's ItemStack (class_1799): a mutable item, count and component map.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
        if (this.item != null) {
            components.putAll(this.item.components);
        }
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public class_1799 method_7972() {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        copy.components.clear();
        copy.components.putAll(components);
        return copy;
    }

    /** Null for the empty stack, where the game answers air. */
    public class_1792 method_7909() {
        return method_7960() ? null : item;
    }

    public class_2561 method_7964() {
        // Ignores custom name components, which the game's getName shows first.
        return class_2561.method_43471(method_7960() ? "block.minecraft.air" : item.getTranslationKey());
    }

    public int getCount() {
        return method_7960() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getMaxCount() {
        return method_7960() ? 64 : item.getMaxCount();
    }

    /** Takes up to amount off this stack and returns it as a new stack. */
    public class_1799 split(int amount) {
        int taken = Math.min(amount, getCount());
        class_1799 part = method_7972();
        part.setCount(taken);
        count -= taken;
        return part.method_7960() ? field_8037 : part;
    }

    public static boolean areItemsAndComponentsEqual(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && a.components.equals(b.components);
    }

    public static boolean method_7973(class_1799 a, class_1799 b) {
        if (a.method_7960() || b.method_7960()) {
            return a.method_7960() && b.method_7960();
        }
        return a.count == b.count && areItemsAndComponentsEqual(a, b);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<T> type, T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<? extends T> type) {
        return (T) components.get(type);
    }

    public <T> T method_58695(class_9331<? extends T> type, T fallback) {
        T value = method_58694(type);
        return value != null ? value : fallback;
    }

    public boolean method_57826(class_9331<?> type) {
        return components.containsKey(type);
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : count + " " + method_7964().getString() + " (" + class_7923.field_41178.method_10221(item) + ")";
    }
}
