/* Stand-in for Minecraft's Overlay (such as the loading overlay): the stand-in game shows none. */
package net.minecraft.client.gui.screens;

public abstract class Overlay {
}
