/* Stand-in for Minecraft's SoundEvents: only the button click the mod plays. */
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    private static final SoundEvent BUTTON_CLICK = new SoundEvent(ResourceLocation.withDefaultNamespace("ui.button.click"));
    public static final Holder<SoundEvent> UI_BUTTON_CLICK = () -> BUTTON_CLICK;

    private SoundEvents() {
    }
}
