/*
 * Keeps per-widget animation state in a weak map and uses it for hover and press effects. before()
 * and after() bracket a widget's render: before() advances the hover value, plays the hover tick
 * and pushes a vertical offset, and after() pops that pose and draws the underline, so they must
 * be called in matched pairs. pressed() stamps the press time that before() and sunk() test
 * against PRESS_MS. slider() throttles its sounds by step and time using two static fields shared
 * by all sliders.
 */
package dev.brilemex.satisfyingui;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Feel for the game's widgets: hovering lifts a widget by a pixel, grows an
 * underline beneath it and plays a quiet tick; a press sinks it briefly;
 * sliders click softly as they move.
 */
public final class SatisfyingUi {

    public static final String MOD_ID = "brilemex_satisfyingui";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_ID);

    /** How long it takes for the button to rise — or to descend. */
    private static final float HOVER_MS = 110f;
    /** How long the button stays sunk after a press. */
    private static final long PRESS_MS = 90L;
    /** Minimum gap between two slider clicks. */
    private static final long SLIDER_GAP_MS = 35L;
    /**
     * Shared by all sliders; MIN_VALUE means no click yet, so any first step differs from it.
     */
    private static long lastSliderTick;
    private static int lastSliderStep = Integer.MIN_VALUE;

    private static final class State {
        float hover;
        /**
         * Starts at creation time, so the first frame's elapsed time is near zero.
         */
        long last = Util.getMillis();
        boolean wasHovered;
        /**
         * -1 means never pressed.
         */
        long pressedAt = -1;
    }

    /** Weak keys: a discarded widget doesn't keep its state alive. */
    private static final Map<AbstractWidget, State> states = new WeakHashMap<>();

    private static State state(AbstractWidget w) {
        // Creates the state on first use; hoverOf, sunk and after read with get and don't create
        // it.
        return states.computeIfAbsent(w, k -> new State());
    }

    private static void play(float pitch, float volume) {
        Minecraft.getInstance().getSoundManager()
                .play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK.value(), pitch, volume));
    }

    /**
     * Before a widget renders: advances the hover animation, plays the hover
     * tick and lifts or sinks the widget.
     */
    public static void before(AbstractWidget w, GuiGraphics g) {
        State s = state(w);
        long now = Util.getMillis();
        // Elapsed time is capped at 100 ms before dividing by 110, so one frame moves hover by at
        // most about 0.91; at 16 ms a frame it moves about 0.145, so 0 to 1 takes about seven
        // frames.
        float dt = Math.min(100, now - s.last) / HOVER_MS;
        s.last = now;

        // Inactive widgets never count as hovered, so their hover decays to 0.
        boolean hovered = w.active && w.isHoveredOrFocused();
        s.hover = Math.max(0f, Math.min(1f, s.hover + (hovered ? dt : -dt)));

        // tick only when the mouse itself arrives, not on keyboard focus
        if (hovered && !s.wasHovered && w.isHovered()) {
            play(1.9f, 0.08f);
        }
        s.wasHovered = hovered;

        // hover lifts the widget up; a recent press sinks it down instead
        float lift = -s.hover;
        // A press inside the last 90 ms overrides hover and sinks the widget one pixel down.
        if (s.pressedAt >= 0 && now - s.pressedAt < PRESS_MS) {
            lift = 1.0f;
        }
        g.pose().pushPose();
        // Full hover gives -1, one pixel up; hover 0.5 rounds to 0, since Math.round(-0.5f) is 0.
        g.pose().translate(0, Math.round(lift), 0); // whole pixel, or the text blurs
    }

    /** After a widget renders: restores the pose and draws the hover underline. */
    public static void after(AbstractWidget w, GuiGraphics g) {
        // Pops the pose pushed in before(); skipping either call would unbalance the stack.
        g.pose().popPose();

        State s = states.get(w);
        // Nothing is drawn for unseen widgets or for hover at or below 0.02.
        if (s == null || s.hover <= 0.02f) {
            return;
        }
        // ease-out on the hover amount
        float e = 1 - (1 - s.hover) * (1 - s.hover);
        // With width 200 and e = 0.75: half is 75, alpha 168, and the fainter second line spans 56
        // each side at alpha 84.
        int half = Math.round(w.getWidth() / 2f * e);
        int cx = w.getX() + w.getWidth() / 2;
        int y = w.getY() + w.getHeight();
        int a = Math.round(224 * e);
        g.fill(cx - half, y, cx + half, y + 1, (a << 24) | 0xFFFFFF);
        g.fill(cx - half * 3 / 4, y + 1, cx + half * 3 / 4, y + 2, ((a / 2) << 24) | 0xFFFFFF);
    }

    /** Someone actually clicked: time to get sunk. */
    public static void pressed(AbstractWidget w) {
        state(w).pressedAt = Util.getMillis();
    }

    /** A step of the slider crossed: quiet click, higher the higher up the track. */
    public static void slider(double value) {
        // Splits 0..1 into 20 steps: value 0.37 gives step 7, so a sound needs a new step and at
        // least 35 ms since the last one.
        int step = (int) Math.floor(value * 20);
        long now = Util.getMillis();
        if (step != lastSliderStep && now - lastSliderTick >= SLIDER_GAP_MS) {
            lastSliderStep = step;
            lastSliderTick = now;
            // Pitch runs from 0.8 at the left end to 1.6 at the right.
            play(0.8f + (float) value * 0.8f, 0.12f);
        }
    }

    /** For the demo script: current hover amount and whether a press is still sinking the widget. */
    public static float hoverOf(AbstractWidget w) {
        State s = states.get(w);
        return s == null ? 0f : s.hover;
    }

    public static boolean sunk(AbstractWidget w) {
        State s = states.get(w);
        return s != null && s.pressedAt >= 0 && Util.getMillis() - s.pressedAt < PRESS_MS;
    }

    private SatisfyingUi() {
    }
}
