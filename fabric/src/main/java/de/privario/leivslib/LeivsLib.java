/*
 * Runs the mod's startup on every side, then adds client-only setup. It installs the shared event
 * subscribers and starts the config bridge. On the client it registers keybinds and loads a
 * dictionary cache from the config directory. It then gives that one cache instance to both the
 * translation engine and a resource reload listener.
 */
package de.privario.leivslib;

import de.privario.leivsconfig.LeivConfigBridge;
import de.privario.leivsconfig.client.ClientGuard;
import de.privario.leivsconfig.client.ConfigKeybindManager;
import de.privario.leivslib.event.LeivEventDispatcher;
import de.privario.leivstranslation.LeivTranslationEngine;
import de.privario.leivstranslation.client.LanguageInterceptor;
import de.privario.leivstranslation.core.DictCache;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3264;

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
            DictCache cache = new DictCache(FabricLoader.getInstance().getConfigDir().resolve("leivstranslation/dict_cache.json"));
            cache.load();
            // The same cache object is passed on the next line, so the engine and the reload
            // listener share its contents.
            LeivTranslationEngine.get().setDictCache(cache);
            ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(new LanguageInterceptor(cache));
        }
    }
}
