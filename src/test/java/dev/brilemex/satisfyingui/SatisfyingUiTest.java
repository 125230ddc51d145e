package dev.brilemex.satisfyingui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.sound.PlaySoundEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SatisfyingUiTest {
    @TempDir
    static File gameDir;
    private static final List<Float> pitches = new ArrayList<>();

    @BeforeAll
    static void startGame() {
        new Minecraft(gameDir);
        NeoForge.EVENT_BUS.addListener((PlaySoundEvent e) -> pitches.add(e.getSound().getPitch()));
    }

    @BeforeEach
    void clearSounds() {
        pitches.clear();
    }

    private static Button button() {
        return new Button(10, 10, 100, 20, Component.literal("Button"), b -> { });
    }

    /** One frame as the button mixin brackets it, drawn into a new image; 60 ms pass after it. */
    private static BufferedImage frame(AbstractWidget w, int mouseX, int mouseY) throws InterruptedException {
        BufferedImage image = new BufferedImage(240, 80, BufferedImage.TYPE_INT_ARGB);
        GuiGraphics g = new GuiGraphics(image, 2);
        w.render(g, mouseX, mouseY, 0);
        SatisfyingUi.before(w, g);
        SatisfyingUi.after(w, g);
        assertTrue(g.pose().last().isIdentity());
        Thread.sleep(60);
        return image;
    }

    /** Whether the underline's middle, just below the button, is drawn. */
    private static boolean underlined(BufferedImage image) {
        return image.getRGB(120, 60) >>> 24 != 0;
    }

    @Test
    void hoverRisesWithOneTickAndUnderlineThenFallsWhenInactive() throws InterruptedException {
        Button b = button();
        frame(b, 50, 20);
        frame(b, 50, 20);
        assertTrue(underlined(frame(b, 50, 20)));
        assertEquals(1f, SatisfyingUi.hoverOf(b));
        assertEquals(List.of(1.9f), pitches);

        b.active = false;
        frame(b, 50, 20);
        frame(b, 50, 20);
        assertFalse(underlined(frame(b, 50, 20)));
        assertEquals(0f, SatisfyingUi.hoverOf(b));
    }

    @Test
    void keyboardFocusRisesWithoutTick() throws InterruptedException {
        Button b = button();
        b.setFocused(true);
        for (int i = 0; i < 3; i++) {
            frame(b, 0, 0);
        }
        assertEquals(1f, SatisfyingUi.hoverOf(b));
        assertEquals(List.of(), pitches);
    }

    @Test
    void pressSinksForNinetyMilliseconds() throws InterruptedException {
        Button pressed = button();
        SatisfyingUi.pressed(pressed);
        assertTrue(SatisfyingUi.sunk(pressed));
        assertFalse(SatisfyingUi.sunk(button()));
        Thread.sleep(100);
        assertFalse(SatisfyingUi.sunk(pressed));
    }

    @Test
    void sliderClicksOncePerNewStepAndNotTooSoon() {
        SatisfyingUi.slider(0.5);
        SatisfyingUi.slider(0.52);
        SatisfyingUi.slider(0.75);
        assertEquals(List.of(0.8f + 0.5f * 0.8f), pitches);
    }
}
