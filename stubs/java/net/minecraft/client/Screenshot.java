/* Stand-in for Minecraft's Screenshot: writes the current frame as a PNG to <gameDir>/screenshots/. */
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;

public final class Screenshot {
    private Screenshot() {
    }

    public static void grab(File gameDirectory, String name, RenderTarget target, Consumer<Component> messageConsumer) {
        File file = new File(gameDirectory, "screenshots/" + name);
        file.getParentFile().mkdirs();
        try {
            ImageIO.write(target.image, "png", file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        messageConsumer.accept(Component.literal("Saved screenshot as " + name));
    }
}
