// Stand-in for Minecraft's KeyBinding (class_304): counts presses until they are taken.
package net.minecraft;

public class class_304 {
    private int presses;

    public void press() {
        presses++;
    }

    public boolean method_1436() {
        if (presses == 0) {
            return false;
        }
        presses--;
        return true;
    }
}
