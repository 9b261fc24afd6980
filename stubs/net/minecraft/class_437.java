// Stand-in for Minecraft's Screen (class_437): its size, text renderer and init.
package net.minecraft;

public abstract class class_437 {
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    protected class_310 client;

    public void init(class_310 client, int width, int height) {
        this.client = client;
        this.field_22789 = width;
        this.field_22790 = height;
        this.field_22793 = new class_327();
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /**
     * Always false; Minecraft's Screen passes the click on to its child widgets.
     */
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        return false;
    }
}
