/*
 * Hooks each button's rendering and clicks into SatisfyingUi: before runs at the start of
 * renderWidget, after runs at each normal return from it, and pressed runs as onClick begins. The
 * before and after calls share the frame's GuiGraphics, so whatever before sets up is in place
 * while the button draws itself.
 */
package dev.brilemex.satisfyingui.mixin;

import dev.brilemex.satisfyingui.SatisfyingUi;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(net.minecraft.client.gui.components.AbstractButton.class)
abstract class AbstractButtonMixin {
	@Inject(method = "renderWidget", at = @At("HEAD"))
	private void brilemex_satisfyingui$lift(GuiGraphics graphics, int mouseX, int mouseY, float delta, CallbackInfo ci) {
		// The cast through Object is needed because the mixin class itself is not a subtype of
		// AbstractWidget at compile time.
		SatisfyingUi.before((AbstractWidget) (Object) this, graphics);
	}

	@Inject(method = "renderWidget", at = @At("RETURN"))
	private void brilemex_satisfyingui$glow(GuiGraphics graphics, int mouseX, int mouseY, float delta, CallbackInfo ci) {
		SatisfyingUi.after((AbstractWidget) (Object) this, graphics);
	}

	@Inject(method = "onClick", at = @At("HEAD"))
	private void brilemex_satisfyingui$press(double mouseX, double mouseY, CallbackInfo ci) {
		// At HEAD this fires before the button's own click handling runs.
		SatisfyingUi.pressed((AbstractWidget) (Object) this);
	}
}
