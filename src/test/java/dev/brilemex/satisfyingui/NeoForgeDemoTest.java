package dev.brilemex.satisfyingui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import launcher.Launcher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NeoForgeDemoTest {
    @Test
    void demoPassesAndWritesReportPicturesAndOptions(@TempDir Path dir) throws Exception {
        System.setProperty("brilemex_satisfyingui.demo", "true");
        Launcher.main(new String[] {"neoforge", "--gameDir", dir.toString()});

        assertTrue(Files.readString(dir.resolve("satisfyingui-demo.txt")).startsWith("PASSED 8/8"));
        Path shots = dir.resolve("screenshots");
        try (var frames = Files.list(shots)) {
            assertTrue(frames.anyMatch(f -> f.getFileName().toString().matches("sui-\\d+\\.png")));
        }
        try (var pictures = Files.list(shots)) {
            assertEquals(5, pictures.filter(f -> f.getFileName().toString().startsWith("demo-")).count());
        }
        assertTrue(Files.readString(dir.resolve("options.txt")).contains("onboardAccessibility:false"));
    }
}
