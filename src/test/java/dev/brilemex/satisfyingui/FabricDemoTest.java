package dev.brilemex.satisfyingui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import launcher.Launcher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FabricDemoTest {
    @Test
    void demoPassesOnTheFabricEntry(@TempDir Path dir) throws Exception {
        System.setProperty("brilemex_satisfyingui.demo", "true");
        Launcher.main(new String[] {"fabric", "--gameDir", dir.toString()});

        assertTrue(Files.readString(dir.resolve("satisfyingui-demo.txt")).startsWith("PASSED 8/8"));
    }
}
