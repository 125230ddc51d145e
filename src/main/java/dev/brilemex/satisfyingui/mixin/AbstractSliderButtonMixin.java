/*
 * Hooks the slider widget so that each completed setValue call reports the slider's stored value
 * to SatisfyingUi.slider.
 */
package dev.brilemex.satisfyingui.mixin;

import dev.brilemex.satisfyingui.SatisfyingUi;

import net.minecraft.client.gui.components.AbstractSliderButton;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Passes the slider's value to SatisfyingUi each time it is set.
 */
@Mixin(AbstractSliderButton.class)
abstract class AbstractSliderButtonMixin {

	@Shadow
	protected double value;

	/**
	 * TAIL runs this hook after setValue's body, so the field already holds the new value.
	 */
	@Inject(method = "setValue(D)V", at = @At("TAIL"))
	private void brilemex_satisfyingui$tick(double newValue, CallbackInfo ci) {
		// Passes the stored field rather than the argument, so SatisfyingUi gets whatever setValue
		// kept.
		SatisfyingUi.slider(this.value);
	}
}
