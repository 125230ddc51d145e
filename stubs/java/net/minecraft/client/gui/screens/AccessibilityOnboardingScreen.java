/* Stand-in for Minecraft's accessibility onboarding screen, shown first until the option is cleared. */
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class AccessibilityOnboardingScreen extends Screen {
    public AccessibilityOnboardingScreen() {
        super(Component.translatable("accessibility.onboarding.screen.title"));
    }
}
