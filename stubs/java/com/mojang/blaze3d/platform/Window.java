/* Stand-in for the game window: a fixed 854x480 window at GUI scale 2, nothing on screen. */
package com.mojang.blaze3d.platform;

public class Window {
    public int getWidth() {
        return 854;
    }

    public int getHeight() {
        return 480;
    }

    public double getGuiScale() {
        return 2;
    }
}
