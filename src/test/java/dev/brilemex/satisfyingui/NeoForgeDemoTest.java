package dev.brilemex.satisfyingui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import launcher.Launcher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NeoForgeDemoTest {
    @Test
    void demoPassesAndWritesReportPicturesAndOptions(@TempDir Path dir) throws Exception {
        System.setProperty("brilemex_satisfyingui.demo", "true");
        Launcher.main(new String[] {"neoforge", "--gameDir", dir.toString()});

        assertTrue(Files.readString(dir.resolve("satisfyingui-demo.txt")).startsWith("PASSED 8/8"));
        List<String> shots;
        try (var files = Files.list(dir.resolve("screenshots"))) {
            shots = files.map(f -> f.getFileName().toString()).toList();
        }
        assertTrue(shots.stream().anyMatch(name -> name.matches("sui-\\d+\\.png")));
        assertEquals(5, shots.stream().filter(name -> name.startsWith("demo-")).count());
        assertTrue(Files.readString(dir.resolve("options.txt")).contains("onboardAccessibility:false"));
    }
}
