/*
 * Runs a scripted UI test as a queue of steps. install() enqueues the whole script up front, and
 * tick(), called once per client tick, runs the head step and drops it only when it reports done,
 * so one step may span many ticks. Steps share state through static fields: collectButtons and the
 * find steps fill buttons and target when they run, and later pointer, click and drag steps read
 * those fields at that time, not when enqueued. heard() raises clicks, which steps snapshot or
 * reset to score each phase, while check steps tally passed and failed into results for the final
 * report.
 */
package dev.brilemex.satisfyingui;

import dev.brilemex.satisfyingui.mixin.MouseHandlerAccessor;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.AccessibilityOnboardingScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;

/**
 * Scripted demo: walks the pointer over the title and options screens, clicks
 * and drags real widgets, checks what the effects did and records one numbered
 * frame ({@code sui-00000.png}, …) per tick while it runs.
 *
 * <p>Sounds are counted from the sound engine, so a check only passes if the
 * game actually played them. The results and the frame timestamps are written
 * to {@code satisfyingui-demo.txt}, then the game closes.
 *
 * <p>Enabled with {@code -Dbrilemex_satisfyingui.demo=true}.
 */
public final class DemoRecorder {

    /**
     * The script, filled by install() before the first tick; the head step is ticked again each
     * tick until it returns true.
     */
    private static final Deque<Step> steps = new ArrayDeque<>();
    /** What each check saw, in order. */
    private static final List<String> results = new ArrayList<>();
    /**
     * One entry per recorded frame: the file name without extension, then the millisecond time it
     * was grabbed; written after the results.
     */
    private static final List<String> frames = new ArrayList<>();
    /**
     * Ticks counted by the current wait step; tick() resets it to zero whenever any step
     * completes, so each wait counts from its own start, e.g. wait(10) returns true on its tenth
     * call.
     */
    private static int waited;
    private static int passed;
    private static int failed;
    /**
     * Ticks seen with the title screen up and no overlay; it is never reset, so the 100-tick
     * threshold is reached cumulatively.
     */
    private static int titleTicks;
    /**
     * Next frame number, formatted with five zero-padded digits, so frame 7 becomes sui-00007.
     */
    private static int frame;
    /**
     * Switched on and off by once steps; while true, tick() grabs a frame after running the step.
     */
    private static boolean recording;

    /**
     * Static-only holder; never instantiated.
     */
    private DemoRecorder() {
    }

    /** Whether the demo was switched on with the -D flag. */
    public static boolean enabled() {
        // Boolean.getBoolean reads a system property and is true only when its text is "true",
        // ignoring case; an absent or other value gives false.
        return Boolean.getBoolean("brilemex_satisfyingui.demo");
    }

    /** Button-click sounds the sound engine was asked to play. */
    private static volatile int clicks;
    /**
     * Snapshot of clicks at the end of the title hover pass, taken before the Options click can
     * add to it.
     */
    private static int hoverClicks;
    /**
     * Snapshot of clicks taken after the 32 drag steps and before the release.
     */
    private static int sliderClicks;

    /** Hover amount of the second title button, read while the pointer rests on it. */
    private static float bestHover;
    /**
     * Captured in the same step as the click, so no tick passes between the press and the test.
     */
    private static boolean sunkOptions;
    private static boolean sunkToggle;
    /**
     * Field of View read as an int before the demo touches it; stored as double and rounded back
     * when restoring and comparing.
     */
    private static double fovBefore;
    private static boolean bobBefore;

    /**
     * Fed by the sound listener with each sound's id; the hover tick and the slider clicks use the
     * same button click event at other pitches, so all three raise the counter.
     */
    public static void heard(String id) {
        if (id.equals("minecraft:ui.button.click")) {
            clicks++;
        }
    }

    /** Runs once per client tick. */
    public static void tick(Minecraft client) {
        // Peek, not poll: a step that returns false stays at the head and runs again next tick.
        Step step = steps.peek();
        if (step != null && step.tick(client)) {
            steps.poll();
            // Gives the next step, if it is a wait, a fresh count.
            waited = 0;
        }

        // Checked after the step ran, so a step that sets recording gets a frame in the same tick.
        if (recording) {
            // one frame per tick, named in order
            String name = String.format("sui-%05d", frame++);
            frames.add(name + " " + Util.getMillis());
            // The message callback ignores the result of the grab.
            Screenshot.grab(client.gameDirectory, name + ".png", client.getMainRenderTarget(), message -> {
            });
        }
    }

    // ------------------------------------------------------------------

    public static void install() {
        // First step: blocks the script until the title screen has been stable for more than 100
        // ticks.
        steps.add(client -> {
            // the accessibility onboarding may come up before the title;
            // if it does, dismiss it and go to the menu
            if (client.screen instanceof AccessibilityOnboardingScreen) {
                // Clears the onboarding option and saves it, then opens the title screen directly.
                client.options.onboardAccessibility = false;
                client.options.save();
                client.setScreen(new TitleScreen(true));
                // Not done yet: the next tick sees the TitleScreen and starts counting.
                return false;
            }
            // wait until the title screen has been up for a while with no overlay
            return client.screen instanceof TitleScreen && client.getOverlay() == null && ++titleTicks > 100;
        });
        // remember the options the demo touches, so it can check they end up unchanged
        steps.add(once(client -> {
            // The FOV option holds whole degrees as an Integer.
            fovBefore = client.options.fov().get();
            bobBefore = client.options.bobView().get();
        }));
        // --- the buttons of the title ----------------------------------
        collectButtons();
        // Index -1 is out of range, so point parks the pointer in the corner before recording
        // starts.
        steps.add(point(-1, 0.0));
        steps.add(wait(10));
        steps.add(once(client -> recording = true));
        // Runs after recording is switched on, so only sounds during the recording are counted.
        steps.add(once(client -> clicks = 0)); // do not count what happened before recording
        // Hovers up to six buttons at their horizontal middle; indexes past the collected count
        // park the pointer instead.
        for (int i = 0; i < 6; i++) {
            steps.add(point(i, 0.5));
            // stay long enough for the hover animation to finish
            steps.add(wait(7));
            if (i == 1) {
                // Read at the end of the seven-tick wait on button 1; at 50 ms per tick that is
                // about 350 ms, well past the 110 ms hover rise.
                steps.add(once(client -> bestHover = SatisfyingUi.hoverOf(buttons.get(1))));
                steps.add(shot("01-titulo-hover"));
            }
        }
        steps.add(once(client -> hoverClicks = clicks));
        // check only enqueues a step, so the supplier runs after hoverClicks and bestHover were
        // set.
        check("hover: the button under the pointer is fully lifted (hover animation at 1)", () -> bestHover >= 0.99f);
        check("hover: the quiet tick played as the pointer reached the buttons (engine got >= 3)", () -> hoverClicks >= 3);
        steps.add(once(client -> SatisfyingUi.LOG.info("[satisfying-ui-demo] hover ticks: {}", hoverClicks)));

        // --- "Options...": point at it, then click it through the screen
        steps.add(once(client -> target = find(client.screen, Component.translatable("menu.options").getString())));
        // If find returned null, pointTarget and click do nothing and the Options checks fail.
        steps.add(pointTarget(0.5));
        steps.add(wait(8)); // let the hover settle first
        steps.add(once(client -> {
            // sunk is true only if SatisfyingUi.pressed ran for this widget within the last 90 ms,
            // which here must happen during the click itself.
            click(client, target, 0.5);
            sunkOptions = SatisfyingUi.sunk(target);
        }));
        check("click: Options sank in the moment it was clicked", () -> sunkOptions);
        // Gives the Options screen time to open before the check and the slider search.
        steps.add(wait(20));
        check("click: the Options screen opened",
                () -> !(Minecraft.getInstance().screen instanceof TitleScreen));

        // --- slider: press -> drag -> release -------------------
        steps.add(once(client -> {
            // Cleared first so the search below can tell whether a slider was found.
            target = null;
            for (AbstractWidget w : widgets(client.screen)) {
                // The null test keeps the first slider in collection order; later ones don't
                // overwrite it.
                if (w instanceof AbstractSliderButton && target == null) {
                    target = w;
                }
            }
            SatisfyingUi.LOG.info("[satisfying-ui-demo] slider: {}", target == null ? "none" : target.getMessage().getString());
        }));
        // Starts at 10% of the track width, where the press will land.
        steps.add(pointTarget(0.1));
        steps.add(wait(8));
        steps.add(once(client -> {
            // Reset here so slider clicks are counted apart from the hover and button clicks
            // before.
            clicks = 0; // count only the slider's clicks
            client.screen.mouseClicked(gx(target, 0.1), gy(target), 0);
        }));
        // 32 steps move from 10% to 90% of the width: step k sits at 0.1 + 0.8*k/32, so k=16 is
        // 0.5 and k=32 is 0.9; each drag passes one step's width as the horizontal delta.
        for (int k = 1; k <= 32; k++) {
            double along = 0.1 + 0.8 * k / 32.0;
            steps.add(pointTarget(along));
            steps.add(
                    once(client -> client.screen.mouseDragged(gx(target, along), gy(target), 0, target.getWidth() * 0.8 / 32.0, 0.0)));
            // Screenshot at k=20, about 60% along the track.
            if (k == 20) {
                steps.add(shot("02-slider"));
            }
        }
        steps.add(once(client -> {
            sliderClicks = clicks;
            // Released at 90%, where the last drag step ended.
            client.screen.mouseReleased(gx(target, 0.9), gy(target), 0);
        }));
        check("slider: soft clicks while dragging (engine got >= 8)", () -> sliderClicks >= 8);
        steps.add(once(client -> SatisfyingUi.LOG.info("[satisfying-ui-demo] slider clicks: {}", sliderClicks)));
        // the dragged slider may have moved Field of View; put it back
        steps.add(wait(10));
        // Restores the option the drag may have moved, using the rounded value captured at the
        // start.
        steps.add(once(client -> client.options.fov().set((int) Math.round(fovBefore))));

        // --- Video Settings: a toggle, hovered and clicked -------
        collectButtons();
        // Same hover pass as on the title; buttons were re-collected by the step enqueued just
        // above, which runs only once the Options screen is up.
        for (int i = 0; i < 6; i++) {
            steps.add(point(i, 0.5));
            steps.add(wait(7));
            if (i == 2) {
                steps.add(shot("03-opcoes-hover"));
            }
        }
        // Finds the Video Settings button by the start of its translated label.
        steps.add(once(client -> target = find(client.screen, Component.translatable("options.video").getString())));
        steps.add(pointTarget(0.5));
        steps.add(wait(8));
        steps.add(once(client -> click(client, target, 0.5)));
        // Gives the video settings page time to open before searching it.
        steps.add(wait(20));
        // View Bobbing is a toggle on the video settings page
        steps.add(once(client -> target = find(client.screen, Component.translatable("options.viewBobbing").getString())));
        // target now points at the View Bobbing toggle, or null if it wasn't found.
        steps.add(pointTarget(0.5));
        steps.add(wait(10)); // let the hover finish before clicking
        steps.add(shot("04-antes-do-clique"));
        // Click and sink test in one step, so the 90 ms press window is still open when sunk is
        // read.
        steps.add(once(client -> {
            click(client, target, 0.5);
            sunkToggle = SatisfyingUi.sunk(target);
        }));
        steps.add(shot("05-clique"));
        check("click: the toggle sank in the moment it was clicked", () -> sunkToggle);
        // Waits past the sink window before the second click.
        steps.add(wait(14));
        // end back the way it was: two clicks, two flips
        steps.add(once(client -> click(client, target, 0.5)));
        steps.add(wait(14));
        // Compares against the value saved before the demo, so a missed click or an extra flip
        // shows as a failure.
        check("the two clicks left View Bobbing as it was",
                () -> Minecraft.getInstance().options.bobView().get() == bobBefore);
        check("Field of View is back where it was",
                () -> Minecraft.getInstance().options.fov().get() == (int) Math.round(fovBefore));
        // Parks the pointer so no widget stays hovered at the end.
        steps.add(point(-1, 0.0)); // cursor away from the buttons
        steps.add(wait(10));

        // --- the verdict --------------------------------------------------
        //
        // Stop recording, log the results, write them to satisfyingui-demo.txt
        // and close the game.
        steps.add(once(client -> {
            // Stops the frame grabs; no numbered frames are taken after this step.
            recording = false;
            SatisfyingUi.LOG.info("[satisfying-ui-demo] {} {}/{}", failed == 0 ? "PASSED" : "FAILED", passed, passed + failed);
            for (String r : results) {
                SatisfyingUi.LOG.info("[satisfying-ui-demo]   {}", r);
            }
            // summary first, then the checks, then each frame with its timestamp
            List<String> out = new ArrayList<>(results);
            // Inserted at index 0 so the summary comes first; with all eight checks passing it
            // reads "PASSED 8/8".
            out.add(0, (failed == 0 ? "PASSED " : "FAILED ") + passed + "/" + (passed + failed));
            // Separator line between the check results and the frame list.
            out.add("frames");
            out.addAll(frames);
            try {
                // Written into the game directory; a failed write is only logged, and the game
                // still closes.
                Files.write(Path.of(client.gameDirectory.getPath(), "satisfyingui-demo.txt"), out, StandardCharsets.UTF_8);
            } catch (IOException e) {
                SatisfyingUi.LOG.warn("demo log", e);
            }
            // Saves options after FOV and View Bobbing were put back.
            client.options.save();
        }));
        // Recording is already off, so no frames are taken during this pause before stopping.
        steps.add(wait(20));
        steps.add(once(Minecraft::stop));
    }

    // --- Widgets -------------------------------------------------------

    private static List<AbstractWidget> buttons = new ArrayList<>();
    /**
     * Widget the current phase works on; set by find or the slider search and read by later steps,
     * and null when nothing matched.
     */
    private static AbstractWidget target;

    /**
     * A null screen gives an empty list, so steps searching it find nothing.
     */
    private static List<AbstractWidget> widgets(Screen screen) {
        List<AbstractWidget> out = new ArrayList<>();
        if (screen != null) {
            collect(screen.children(), out);
        }
        return out;
    }

    /**
     * Walks nested containers too: some widgets hang from lists or other
     * containers rather than directly from the screen.
     */
    private static void collect(List<? extends GuiEventListener> children, List<AbstractWidget> out) {
        // A widget that is also a container is added and then descended into, so its own children
        // are listed after it.
        for (GuiEventListener c : children) {
            if (c instanceof AbstractWidget w) {
                out.add(w);
            }
            if (c instanceof ContainerEventHandler box) {
                collect(box.children(), out);
            }
        }
    }

    /**
     * Enqueues the collection rather than doing it now, so buttons reflects the screen open when
     * the step runs; only visible, active buttons count, so point indexes are positions in that
     * filtered list.
     */
    private static void collectButtons() {
        steps.add(once(client -> {
            buttons = new ArrayList<>();
            for (AbstractWidget w : widgets(client.screen)) {
                if (w instanceof AbstractButton && w.visible && w.active) {
                    buttons.add(w);
                }
            }
            SatisfyingUi.LOG.info("[satisfying-ui-demo] {} buttons on {}", buttons.size(), client.screen);
        }));
    }

    /**
     * Returns the first match in collection order, or null after logging a warning.
     */
    private static AbstractWidget find(Screen screen, String label) {
        // startsWith, not equals: dynamic labels ("Full Screen: ON"/"OFF")
        // change the string; the name at the start is what identifies it
        for (AbstractWidget w : widgets(screen)) {
            if (w.getMessage().getString().startsWith(label)) {
                return w;
            }
        }
        SatisfyingUi.LOG.warn("[satisfying-ui-demo] no widget '{}' on {}", label, screen);
        return null;
    }

    /**
     * X at fraction along of the width: a widget at x=100 with width 200 and along 0.5 gives 200.
     */
    private static double gx(AbstractWidget w, double along) {
        return w.getX() + w.getWidth() * along;
    }

    /**
     * Vertical centre: y=40 with height 20 gives 50.
     */
    private static double gy(AbstractWidget w) {
        return w.getY() + w.getHeight() / 2.0;
    }

    /**
     * Press and release at the same spot, as a real click; a null widget is skipped.
     */
    private static void click(Minecraft client, AbstractWidget w, double alongT) {
        if (w == null) {
            return;
        }
        // Button 0 is the left mouse button.
        client.screen.mouseClicked(gx(w, alongT), gy(w), 0);
        // the press may have closed the screen; only release if one is still open
        if (client.screen != null) {
            client.screen.mouseReleased(gx(w, alongT), gy(w), 0);
        }
    }

    /**
     * Moves the pointer to a position given in GUI coordinates; the mouse
     * handler keeps physical pixels, so it is scaled by the GUI scale.
     */
    private static void pointer(Minecraft client, double guiX, double guiY) {
        // The accessor writes the handler's position fields directly, so no OS pointer move is
        // involved.
        MouseHandlerAccessor m = (MouseHandlerAccessor) client.mouseHandler;
        // Example: GUI scale 2 turns GUI point (100, 50) into (200, 100).
        double scale = client.getWindow().getGuiScale();
        m.brilemex_satisfyingui$setX(guiX * scale);
        m.brilemex_satisfyingui$setY(guiY * scale);
    }

    /**
     * index and alongT are captured now; buttons is read only when the step runs.
     */
    private static Step point(int index, double alongT) {
        return once(client -> {
            // Covers both -1 and indexes past the end of the collected list.
            if (index < 0 || index >= buttons.size()) {
                pointer(client, 3.0, 3.0); // out of range: park in the corner
                return;
            }
            AbstractWidget b = buttons.get(index);
            pointer(client, gx(b, alongT), gy(b));
        });
    }

    private static Step pointTarget(double alongT) {
        return once(client -> {
            // A missing target leaves the pointer where it was.
            if (target != null) {
                pointer(client, gx(target, alongT), gy(target));
            }
        });
    }

    // --- checks ------------------------------------------------------------

    private static void check(String name, BooleanSupplier test) {
        // The supplier is evaluated when the step runs, not when check is called.
        steps.add(once(client -> {
            boolean ok = test.getAsBoolean();
            if (ok) {
                passed++;
            } else {
                failed++;
            }
            // Fixed-width prefixes keep the names aligned in the report file.
            results.add((ok ? "ok    " : "FAIL  ") + name);
            SatisfyingUi.LOG.info("[satisfying-ui-demo] {} {}", ok ? "ok  " : "FAIL", name);
        }));
    }

    /**
     * Returns false until the shared counter reaches ticks; tick() resets it once this step
     * completes.
     */
    private static Step wait(int ticks) {
        return client -> ++waited >= ticks;
    }

    /**
     * Runs the action once and completes in the same tick.
     */
    private static Step once(Consumer<Minecraft> action) {
        return client -> {
            action.accept(client);
            return true;
        };
    }

    /**
     * Extra named screenshots taken at points of interest, separate from the per-tick frames.
     */
    private static Step shot(String name) {
        // "demo-" prefix keeps these apart from the numbered frames
        return once(client -> Screenshot.grab(client.gameDirectory, "demo-" + name + ".png", client.getMainRenderTarget(), message -> {
        }));
    }

    /**
     * One unit of the script; tick() calls it once per client tick until it returns true.
     */
    private interface Step {
        /** @return true when it is done and the next one can take over */
        boolean tick(Minecraft client);
    }
}
