package dev.brilemex.satisfyingui;

import net.fabricmc.api.ClientModInitializer;

public final class SatisfyingUiClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// The demo registers only when the brilemex_satisfyingui.demo property is true.
		if (DemoRecorder.enabled()) DemoRecorder.install();
	}
}
