package de.privario.leivslib;

import de.privario.leivsconfig.LeivConfigBridge;
import de.privario.leivsconfig.client.ClientGuard;
import de.privario.leivsconfig.client.ConfigKeybindManager;
import de.privario.leivslib.event.LeivEventDispatcher;

import net.fabricmc.api.ModInitializer;

public final class LeivsLib implements ModInitializer {

    public static final String MODID = "leivslib";

    @Override
    public void onInitialize() {
        // Installs the Fabric event subscribers of the dispatcher (no-op if already done)
        LeivEventDispatcher.ensureRegistered();
        LeivConfigBridge.init();
        // Keybinds are only registered on the client.
        if (ClientGuard.isClient()) {
            ConfigKeybindManager.registerAll();
        }
    }
}
