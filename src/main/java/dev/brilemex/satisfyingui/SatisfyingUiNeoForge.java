/*
 * Registers the demo only when the system property is set: builds the script with install(), then
 * forwards each post client tick to DemoRecorder.tick and each played sound's id to
 * DemoRecorder.heard. Without the flag the constructor returns before registering anything.
 */
package dev.brilemex.satisfyingui;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.sound.PlaySoundEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Client entry point. Installs the demo recorder when the demo mode is enabled.
 */
@Mod(value = SatisfyingUi.MOD_ID, dist = Dist.CLIENT)
public final class SatisfyingUiNeoForge {

    public SatisfyingUiNeoForge() {
        if (!DemoRecorder.enabled()) {
            return;
        }
        DemoRecorder.install();
        NeoForge.EVENT_BUS.addListener((ClientTickEvent.Post e) -> DemoRecorder.tick(Minecraft.getInstance()));
        // the demo counts the sounds the engine actually gets
        NeoForge.EVENT_BUS.addListener(
                (PlaySoundEvent ev) -> {
                    // The event's sound may be null; only a present sound's id is passed on.
                    if (ev.getSound() != null) {
                        DemoRecorder.heard(ev.getSound().getLocation().toString());
                    }
                });
    }
}
