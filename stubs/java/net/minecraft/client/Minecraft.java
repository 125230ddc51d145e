/*
 * Stand-in for the Minecraft client: no window, audio or world. It runs 20 ticks a second; each
 * tick posts NeoForge's ClientTickEvent.Post and runs Fabric's end-of-tick listeners, as the
 * loaders hook the real game, then renders the screen into an image with the pointer at the
 * mouse position divided by the GUI scale.
 */
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;

import java.io.File;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.AccessibilityOnboardingScreen;
import net.minecraft.client.gui.screens.Overlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.sounds.SoundManager;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static Minecraft instance;
    public final File gameDirectory;
    public final Options options;
    public final MouseHandler mouseHandler = new MouseHandler();
    public Screen screen;
    private final Window window = new Window();
    private final RenderTarget mainRenderTarget = new RenderTarget(window.getWidth(), window.getHeight());
    private final SoundManager soundManager = new SoundManager();
    private volatile boolean running = true;

    public Minecraft(File gameDirectory) {
        instance = this;
        this.gameDirectory = gameDirectory;
        gameDirectory.mkdirs();
        options = new Options(gameDirectory);
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /** Runs the game until stop() is called. */
    public void run() throws InterruptedException {
        setScreen(options.onboardAccessibility ? new AccessibilityOnboardingScreen() : new TitleScreen(true));
        long next = System.nanoTime();
        while (running) {
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
            if (screen != null) {
                double scale = window.getGuiScale();
                screen.render(new GuiGraphics(mainRenderTarget.image, scale),
                        (int) (mouseHandler.xpos() / scale), (int) (mouseHandler.ypos() / scale), 0f);
            }
            next += 50_000_000L;
            Thread.sleep(Math.max(0, (next - System.nanoTime()) / 1_000_000L));
        }
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            double scale = window.getGuiScale();
            screen.init(this, (int) (window.getWidth() / scale), (int) (window.getHeight() / scale));
        }
    }

    public void stop() {
        running = false;
    }

    public Window getWindow() {
        return window;
    }

    public RenderTarget getMainRenderTarget() {
        return mainRenderTarget;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public Overlay getOverlay() {
        return null;
    }
}
