/* Stand-in for Minecraft's Component: a text, with English for the translation keys the game and mod use. */
package net.minecraft.network.chat;

import java.util.Map;

@FunctionalInterface
public interface Component {
    /**
     * Only these keys have English here, while Minecraft loads full language files.
     */
    Map<String, String> EN_US = Map.ofEntries(
            Map.entry("accessibility.onboarding.screen.title", "Welcome to Minecraft!"),
            Map.entry("menu.singleplayer", "Singleplayer"),
            Map.entry("menu.multiplayer", "Multiplayer"),
            Map.entry("menu.options", "Options..."),
            Map.entry("menu.quit", "Quit Game"),
            Map.entry("options.title", "Options"),
            Map.entry("options.fov", "FOV"),
            Map.entry("options.video", "Video Settings..."),
            Map.entry("options.videoTitle", "Video Settings"),
            Map.entry("options.viewBobbing", "View Bobbing"),
            Map.entry("gui.done", "Done"));

    String getString();

    static Component literal(String text) {
        return () -> text;
    }

    static Component empty() {
        return literal("");
    }

    static Component translatable(String key) {
        return literal(EN_US.getOrDefault(key, key));
    }
}
