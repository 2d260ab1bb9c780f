/*
 * Exercises the server-side config store, the per-mod local config and the bridge that mirrors
 * local entries into server keys. It also covers hotkey registration through a defined key binding
 * and key category naming. Every test starts from cleared static registries and a fresh
 * server-side initialisation, because all of these stores are static and would otherwise leak
 * between tests. Listeners append to a shared list, so each test can check both which
 * notifications fired and in what order.
 */
package de.privario.leivsconfig;

import static org.junit.jupiter.api.Assertions.*;

import de.privario.leivsconfig.client.ConfigKeybindManager;
import de.privario.leivsconfig.config.LeivConfig;
import de.privario.leivslib.LeivsLib;
import de.privario.leivslib.config.LeivServerConfig;
import de.privario.leivslib.hotkey.LeivHotkeys;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.FabricHost;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_304;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LeivConfigBridgeTest {

    /**
     * Holds keys for server config listeners and new values for local entry listeners.
     */
    final List<Object> seen = new ArrayList<>();

    @BeforeEach
    void start() {
        LeivServerConfig.clear();
        LeivConfig.clear();
        LeivConfigBridge.reset();
        LeivHotkeys.clear();
        // server side here, so only the keybind test hooks the client tick
        FabricLoader.getInstance().setEnvironmentType(EnvType.SERVER);
        // Initialising under SERVER leaves the client tick unhooked until a test switches to
        // CLIENT and initialises again.
        new LeivsLib().onInitialize();
    }

    @Test
    void serverConfigSetTellsListenersAndSnapshots() {
        // The third argument marks the entry enforced; the client-side test shows such entries
        // refuse local sets.
        LeivServerConfig.registerInt("max", 3, false);
        LeivServerConfig.registerBoolean("pvp", true, true);
        LeivServerConfig.onChange(seen::add);
        assertTrue(LeivServerConfig.set("max", "5"));
        assertEquals(5, LeivServerConfig.getInt("max", 0));
        assertTrue(LeivServerConfig.getBoolean("pvp"));
        // Only the changed key is reported, while the snapshot lists every registered entry as a
        // string.
        assertEquals(List.of("max"), seen);
        assertEquals(Map.of("max", "5", "pvp", "true"), LeivServerConfig.snapshot());
    }

    @Test
    void serverConfigRefusesUnknownKeysAndNullsAndFallsBack() {
        LeivServerConfig.register("name", "x", false);
        LeivServerConfig.onChange(seen::add);
        // An unknown key and a null value are both refused with no notification; getInt falls back
        // to 7 because "x" is not a number.
        assertFalse(LeivServerConfig.set("nope", "1"));
        assertFalse(LeivServerConfig.set("name", null));
        assertEquals("x", LeivServerConfig.get("name"));
        assertEquals(7, LeivServerConfig.getInt("name", 7));
        assertEquals(List.of(), seen);
    }

    @Test
    void clientSideRefusesEnforcedSetButAppliesServerValues() {
        LeivServerConfig.register("pvp", "true", true);
        LeivServerConfig.register("hud", "on", false);
        // Once marked client side, the enforced "pvp" rejects a local set but accepts the server's
        // value. The unknown "ghost" is ignored, so listeners hear "hud" and then "pvp".
        LeivServerConfig.markClientSide();
        LeivServerConfig.onChange(seen::add);
        assertFalse(LeivServerConfig.set("pvp", "false"));
        assertTrue(LeivServerConfig.set("hud", "off"));
        LeivServerConfig.applyFromServer(Map.of("pvp", "false", "ghost", "1"));
        assertEquals(Map.of("pvp", "false", "hud", "off"), LeivServerConfig.snapshot());
        assertEquals(List.of("hud", "pvp"), seen);
    }

    @Test
    void serverBackedEntryFollowsServer() {
        LeivConfig.registerBoolean("mod", "hud", true, seen::add);
        // Registering copies the local value "true" into "mod.hud". A server set then flows back
        // into the local entry (listener gets false), and applyFromServer flows back again (true);
        // "other" is not mapped, so it changes nothing.
        LeivConfigBridge.registerServerBacked("mod", "hud", "mod.hud", false);
        assertEquals("true", LeivServerConfig.get("mod.hud"));
        LeivServerConfig.set("mod.hud", "false");
        assertEquals("false", LeivConfig.get("mod", "hud").getter().get());
        LeivConfigBridge.applyFromServer("mod.hud", "true");
        LeivConfigBridge.applyFromServer("other", "false");
        assertEquals(List.of(false, true), seen);
    }

    @Test
    void pushToServerSendsLocalValueUnlessEnforcedOnClient() {
        LeivConfig.registerInt("mod", "range", 4, 0, 9, seen::add);
        LeivConfig.registerInt("mod", "cap", 1, 0, 9, seen::add);
        LeivConfig.registerInt("mod", "free", 1, 0, 9, seen::add);
        LeivConfigBridge.registerServerBacked("mod", "range", "mod.range", false);
        LeivConfigBridge.registerServerBacked("mod", "cap", "mod.cap", true);
        LeivConfig.set("mod", "range", "6");
        // pushToServer copies the local 6 into the server key; "free" has no server backing, so it
        // returns false.
        assertTrue(LeivConfigBridge.pushToServer("mod", "range"));
        assertEquals("6", LeivServerConfig.get("mod.range"));
        assertFalse(LeivConfigBridge.pushToServer("mod", "free"));
        LeivServerConfig.markClientSide();
        LeivConfig.set("mod", "cap", "8");
        // On the client the enforced "cap" is not pushed, and the server keeps its default "1"
        // while the local value is 8.
        assertFalse(LeivConfigBridge.pushToServer("mod", "cap"));
        assertEquals("1", LeivServerConfig.get("mod.cap"));
    }

    @Test
    void localEntriesApplyLiveAndListPerMod() {
        LeivConfig.registerBoolean("zmod", "on", false, seen::add);
        LeivConfig.registerInt("amod", "n", 5, 0, 10, seen::add);
        LeivConfig.set("zmod", "on", "true");
        LeivConfig.set("amod", "n", "7");
        assertEquals(List.of(true, 7), seen);
        // Mod ids come back sorted, "amod" before "zmod", regardless of registration order.
        assertEquals(List.of("amod", "zmod"), LeivConfig.allModIds());
        assertEquals(List.of("n"), LeivConfig.entriesFor("amod").stream().map(LeivConfig.Entry::key).toList());
    }

    @Test
    void intEntryClampsAndIgnoresNonNumbers() {
        LeivConfig.registerInt("mod", "n", 5, 0, 10, seen::add);
        // 99 clamps to 10 and -3 clamps to 0, each notifying; "x" is ignored without a call,
        // leaving 0.
        for (String v : new String[] {"99", "-3", "x"}) LeivConfig.set("mod", "n", v);
        assertEquals(List.of(10, 0), seen);
        assertEquals("0", LeivConfig.get("mod", "n").getter().get());
    }

    @Test
    void definedKeyRunsItsHotkeyOncePerPress() {
        // The key is defined before the client initialisation so that it registers; the earlier
        // server initialisation hooked no tick.
        class_304 key = ConfigKeybindManager.define("kb.ping", "key.kb.ping", ConfigKeybindManager.DEFAULT_F6);
        FabricLoader.getInstance().setEnvironmentType(EnvType.CLIENT);
        new LeivsLib().onInitialize();
        int[] runs = {0};
        LeivConfigBridge.registerHotkey("kb.ping", "key.kb.ping", () -> runs[0]++);
        key.press();
        key.press();
        // Two presses before one tick run the hotkey twice; the next tick finds no pending
        // presses.
        FabricHost.clientTick();
        assertEquals(2, runs[0]);
        FabricHost.clientTick();
        assertEquals(2, runs[0]);
    }

    @Test
    void keyCategoryComesFromTheKeyName() {
        // "key.kb.ping" takes its category from the segment "kb"; a name without the "key."
        // prefix, or null, gets the default category.
        assertEquals("key.categories.kb", ConfigKeys.categoryFor("key.kb.ping"));
        assertEquals("key.categories.leivsconfig", ConfigKeys.categoryFor("kb.ping"));
        assertEquals("key.categories.leivsconfig", ConfigKeys.categoryFor(null));
    }
}
