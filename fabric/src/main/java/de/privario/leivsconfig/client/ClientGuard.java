package de.privario.leivsconfig.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;

/** Tells whether the game runs as the client. */
public final class ClientGuard {

    private ClientGuard() {}

    public static boolean isClient() {
        // False on a dedicated server, so client-only setup is skipped there.
        return FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT;
    }
}
