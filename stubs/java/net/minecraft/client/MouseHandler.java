/* Stand-in for Minecraft's MouseHandler: the pointer position in window pixels, no OS pointer. */
package net.minecraft.client;

public class MouseHandler {
    private double xpos;
    private double ypos;

    public double xpos() {
        return xpos;
    }

    public double ypos() {
        return ypos;
    }
}
