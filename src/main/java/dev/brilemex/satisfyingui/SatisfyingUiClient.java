package dev.brilemex.satisfyingui;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public final class SatisfyingUiClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// The demo registers only when the brilemex_satisfyingui.demo property is true.
		if (DemoRecorder.enabled()) {
			DemoRecorder.install();
			ClientTickEvents.END_CLIENT_TICK.register(DemoRecorder::tick);
		}
	}
}
