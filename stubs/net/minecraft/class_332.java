// Stand-in for Minecraft's DrawContext (class_332): prints each drawing call in window coordinates.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import standin.Game;

public class class_332 {
    private int offsetX;
    private int offsetY;

    public void translate(int dx, int dy) {
        offsetX += dx;
        offsetY += dy;
    }

    /** Prints the texture with the size of its PNG, read from the classpath; a missing one is an error. */
    public void method_25290(String pipeline, class_2960 texture, int x, int y, float u, float v,
                             int width, int height, int textureWidth, int textureHeight) {
        String path = "assets/" + texture.namespace() + "/" + texture.path();
        // A texture not on the classpath throws here; Minecraft draws its missing-texture pattern
        // instead.
        try (InputStream in = class_332.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalStateException("Missing texture " + texture);
            }
            ByteBuffer header = ByteBuffer.wrap(in.readNBytes(24));
            Game.say("texture " + texture + " (" + header.getInt(16) + "x" + header.getInt(20) + ") at "
                    + (x + offsetX) + "," + (y + offsetY) + " size " + width + "x" + height);
        } catch (IOException e) {
            throw new IllegalStateException("Unreadable texture " + texture, e);
        }
    }

    /**
     * Only prints the corners and color; nothing is filled.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        Game.say("fill " + (x1 + offsetX) + "," + (y1 + offsetY) + " to " + (x2 + offsetX) + "," + (y2 + offsetY)
                + String.format(" #%08X", color));
    }

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(textRenderer, text.getString(), x, y, color, shadow);
    }

    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        Game.say("text \"" + text + "\" at " + (x + offsetX) + "," + (y + offsetY));
        return x + textRenderer.getWidth(text);
    }

    public void item(int slotId, int x, int y, class_1799 stack) {
        Game.say((slotId < 0 ? "cursor" : "slot " + slotId) + " at " + (x + offsetX) + "," + (y + offsetY) + ": " + stack);
    }
}
