// Stand-in for Minecraft's MutableText (class_5250): a literal or translation key with appended siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import standin.Lang;

public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(literal != null ? literal : Lang.translate(key));
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    @Override
    public String toString() {
        // Gives the shown string; Minecraft's text prints its structure, such as the translation
        // key, instead.
        return getString();
    }
}
