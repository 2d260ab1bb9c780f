/*
 * Checks what LeivsLib initialisation hooks up on each side. A server start registers no key
 * bindings, no client resource listeners and no dictionary cache. A client start registers defined
 * keys, installs the language interceptor, places the cache under the config directory and lets
 * hotkeys run on client ticks. A second test initialises twice on the server, then fires player
 * tick, block break and living damage events. It confirms that each event reaches the dispatcher's
 * listeners once, in the order the events fire.
 */
package de.privario.leivslib;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;

import de.privario.leivsconfig.client.ConfigKeybindManager;
import de.privario.leivslib.event.LeivEventDispatcher;
import de.privario.leivslib.hotkey.LeivHotkeys;
import de.privario.leivstranslation.LeivTranslationEngine;
import de.privario.leivstranslation.client.LanguageInterceptor;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.FabricHost;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1282;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_304;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LeivsLibTest {

    /**
     * A per-test temporary directory, so the expected cache path is known.
     */
    @TempDir
    Path config;

    private static GameProfile profile(String name) {
        return new GameProfile(UUID.randomUUID(), name);
    }

    @Test
    void startHooksKeybindingsAndTranslationOnTheClientOnly() {
        FabricLoader.getInstance().setConfigDir(config);
        // The key must be defined before any initialisation, which then decides whether it gets
        // registered.
        class_304 key = ConfigKeybindManager.define("test.open", "key.test.open", ConfigKeybindManager.DEFAULT_F6);
        FabricLoader.getInstance().setEnvironmentType(EnvType.SERVER);
        new LeivsLib().onInitialize();
        assertEquals(List.of(), KeyBindingHelper.registered());
        assertEquals(List.of(), ResourceManagerHelper.get(class_3264.field_14188).listeners());
        assertNull(LeivTranslationEngine.get().getDictCache());

        FabricLoader.getInstance().setEnvironmentType(EnvType.CLIENT);
        new LeivsLib().onInitialize();
        assertEquals(List.of(key), KeyBindingHelper.registered());
        // The interceptor is the first listener for that resource type, and the cache path
        // resolves inside the temporary config dir.
        assertInstanceOf(LanguageInterceptor.class, ResourceManagerHelper.get(class_3264.field_14188).listeners().get(0));
        assertEquals(config.resolve("leivstranslation/dict_cache.json"), LeivTranslationEngine.get().getDictCache().getPath());
        int[] runs = {0};
        // The key's press is picked up on the next client tick, running the hotkey once.
        LeivHotkeys.register("test.open", null, () -> runs[0]++);
        key.press();
        FabricHost.clientTick();
        assertEquals(1, runs[0]);
    }

    @Test
    void serverEventsReachTheListenersOnceAfterTwoStarts() {
        FabricLoader.getInstance().setEnvironmentType(EnvType.SERVER);
        new LeivsLib().onInitialize();
        // Two initialisations must not double-register the handlers; the expected list holds each
        // event once.
        new LeivsLib().onInitialize();
        MinecraftServer server = new MinecraftServer(null);
        class_3218 world = new class_3218();
        class_3222 alex = new class_3222(server, profile("Alex"));
        class_3222 steve = new class_3222(server, profile("Steve"));
        server.method_3760().add(alex);
        server.method_3760().add(steve);
        List<Object> seen = new ArrayList<>();
        LeivEventDispatcher.registerPlayerTick(seen::add);
        LeivEventDispatcher.registerBlockBreak((player, level, pos, state) -> seen.add(pos));
        LeivEventDispatcher.registerLivingDamage((victim, source, amount) -> seen.add(source));

        // A server tick reports every online player in list order: alex, then steve.
        FabricHost.serverTick(server);
        class_2338 broken = new class_2338(1, 64, 2);
        class_2680 stone = new class_2680("minecraft:stone");
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, alex, broken, stone, null);
        // This breaker is a plain player rather than a server player, and its break does not reach
        // the listener.
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, new class_1657(profile("Client")),
                new class_2338(5, 5, 5), stone, null);
        class_1282 fall = new class_1282("fall");
        // The damage event stays allowed (true) and records the source.
        assertTrue(ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(steve, fall, 4f));
        assertEquals(List.of(alex, steve, broken, fall), seen);
    }
}
