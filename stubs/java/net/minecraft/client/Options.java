/* Stand-in for Minecraft's Options: the options the demo touches, kept in <gameDir>/options.txt. */
package net.minecraft.client;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;

public class Options {
    public boolean onboardAccessibility = true;
    private final OptionInstance<Integer> fov = new OptionInstance<>(70);
    private final OptionInstance<Boolean> bobView = new OptionInstance<>(true);
    private final File file;

    public Options(File gameDirectory) {
        file = new File(gameDirectory, "options.txt");
        try {
            for (String line : file.exists() ? Files.readAllLines(file.toPath()) : List.<String>of()) {
                String[] kv = line.split(":", 2);
                switch (kv[0]) {
                    case "onboardAccessibility" -> onboardAccessibility = Boolean.parseBoolean(kv[1]);
                    case "fov" -> fov.set(Integer.parseInt(kv[1]));
                    case "bobView" -> bobView.set(Boolean.parseBoolean(kv[1]));
                    default -> {
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public OptionInstance<Integer> fov() {
        return fov;
    }

    public OptionInstance<Boolean> bobView() {
        return bobView;
    }

    public void save() {
        try {
            Files.write(file.toPath(), List.of("onboardAccessibility:" + onboardAccessibility,
                    "fov:" + fov.get(), "bobView:" + bobView.get()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
