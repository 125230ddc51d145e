/* Stand-in for Minecraft's Video Settings screen: a View Bobbing toggle and Done. */
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.OptionInstance;
import net.minecraft.client.Options;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class VideoSettingsScreen extends Screen {
    private final Screen lastScreen;
    private final Options options;

    public VideoSettingsScreen(Screen lastScreen, Options options) {
        super(Component.translatable("options.videoTitle"));
        this.lastScreen = lastScreen;
        this.options = options;
    }

    private static Component bobbing(boolean on) {
        return Component.literal(Component.translatable("options.viewBobbing").getString() + ": " + (on ? "ON" : "OFF"));
    }

    @Override
    protected void init() {
        OptionInstance<Boolean> bob = options.bobView();
        // Only View Bobbing is offered here, while Minecraft's Video Settings list many more
        // options.
        addRenderableWidget(new Button(width / 2 - 155, 48, 150, 20, bobbing(bob.get()), b -> {
            bob.set(!bob.get());
            b.setMessage(bobbing(bob.get()));
        }));
        addRenderableWidget(new Button(width / 2 - 100, height - 27, 200, 20, Component.translatable("gui.done"),
                b -> minecraft.setScreen(lastScreen)));
    }
}
