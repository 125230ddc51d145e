/* Stand-in for Minecraft's Options screen: a Field of View slider, Video Settings... and Done. */
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.OptionInstance;
import net.minecraft.client.Options;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class OptionsScreen extends Screen {
    private final Screen lastScreen;
    private final Options options;

    public OptionsScreen(Screen lastScreen, Options options) {
        super(Component.translatable("options.title"));
        this.lastScreen = lastScreen;
        this.options = options;
    }

    @Override
    protected void init() {
        OptionInstance<Integer> fov = options.fov();
        addRenderableWidget(new AbstractSliderButton(width / 2 - 155, 48, 150, 20, Component.empty(), (fov.get() - 30) / 80.0) {
            {
                updateMessage();
            }

            @Override
            protected void updateMessage() {
                // Minecraft labels 70 as Normal and 110 as Quake Pro, while this stub always shows
                // the number.
                setMessage(Component.literal(Component.translatable("options.fov").getString() + ": " + fov.get()));
            }

            @Override
            protected void applyValue() {
                fov.set(30 + (int) Math.round(value * 80));
            }
        });
        addRenderableWidget(new Button(width / 2 + 5, 48, 150, 20, Component.translatable("options.video"),
                b -> minecraft.setScreen(new VideoSettingsScreen(this, options))));
        addRenderableWidget(new Button(width / 2 - 100, height - 27, 200, 20, Component.translatable("gui.done"),
                b -> minecraft.setScreen(lastScreen)));
    }
}
