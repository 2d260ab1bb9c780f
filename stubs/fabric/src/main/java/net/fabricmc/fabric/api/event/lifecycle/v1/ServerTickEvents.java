package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Fabric API's server tick events: the end of a server tick. */
public final class ServerTickEvents {

    public static final Event<EndTick> END_SERVER_TICK = new Event<>(handlers -> server -> {
        for (EndTick handler : handlers) handler.onEndTick(server);
    });

    private ServerTickEvents() {
    }

    @FunctionalInterface
    public interface EndTick {
        void onEndTick(MinecraftServer server);
    }
}
