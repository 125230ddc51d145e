/* Stand-in for Minecraft's title screen: Singleplayer, Multiplayer, Options... and Quit Game. */
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    public TitleScreen(boolean fading) {
        super(Component.literal("Minecraft"));
    }

    @Override
    protected void init() {
        int x = width / 2 - 100;
        // Singleplayer and Multiplayer do nothing here; in Minecraft they open the world list and
        // the server list.
        addRenderableWidget(new Button(x, 60, 200, 20, Component.translatable("menu.singleplayer"), b -> {
        }));
        addRenderableWidget(new Button(x, 84, 200, 20, Component.translatable("menu.multiplayer"), b -> {
        }));
        addRenderableWidget(new Button(x, 108, 200, 20, Component.translatable("menu.options"),
                b -> minecraft.setScreen(new OptionsScreen(this, minecraft.options))));
        addRenderableWidget(new Button(x, 132, 200, 20, Component.translatable("menu.quit"), b -> minecraft.stop()));
    }
}
