package dev.brilemex.satisfyingui.mixin;

import dev.brilemex.satisfyingui.DemoRecorder;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fabric has no sound-play event: passes each sound's id to the demo, as the NeoForge listener does.
 */
@Mixin(SoundManager.class)
abstract class SoundManagerMixin {
    @Inject(method = "play", at = @At("HEAD"))
    private void brilemex_satisfyingui$heard(SoundInstance sound, CallbackInfo ci) {
        DemoRecorder.heard(sound.getLocation().toString());
    }
}
