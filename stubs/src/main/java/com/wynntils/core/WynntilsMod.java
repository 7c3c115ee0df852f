// Stand-in for Wynntils' mod class: its client entrypoint and the event bus it posts on.
package com.wynntils.core;

import net.fabricmc.api.ClientModInitializer;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;

public class WynntilsMod implements ClientModInitializer {

    private static IEventBus eventBus;

    @Override
    public void onInitializeClient() {
        eventBus = BusBuilder.builder().build();
    }

    public static void registerEventListener(Object listener) {
        if (eventBus == null) throw new IllegalStateException("Wynntils is not initialized");
        eventBus.register(listener);
    }

    public static void postEvent(Event event) {
        eventBus.post(event);
    }
}
