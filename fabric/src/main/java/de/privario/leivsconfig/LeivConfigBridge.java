package de.privario.leivsconfig;

import de.privario.leivsconfig.config.LeivConfig;
import de.privario.leivslib.config.LeivServerConfig;
import de.privario.leivslib.hotkey.LeivHotkeys;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Bridge between the local client config ({@link LeivConfig}),
 * hotkeys ({@link LeivHotkeys}) and the server config layer
 * ({@link LeivServerConfig}).
 *
 * <h2>Server-backed entry</h2>
 * <pre>{@code
 * LeivConfigBridge.registerServerBacked("leivscommands", "show_coords_hud",
 *        "leivscommands.show_coords_hud",
 *        /*enforced=*\/ false);
 * }</pre>
 *
 * <h2>Hotkey</h2>
 * <pre>{@code
 * LeivConfigBridge.registerHotkey("leivscommands.playcoords_save",
 *         "key.leivscommands.playcoords_save",
 *         () -> { ... }
 * );
 * }</pre>
 */
public final class LeivConfigBridge {

    /** Mapping: serverKey -> {@code modid:localKey} */
    private static final Map<String, String> SERVER_KEYS = new LinkedHashMap<>();
    /**
     * Guards init so that repeated calls do not register a second listener.
     */
    private static boolean initialized = false;
    private static Consumer<String> serverListener;

    private LeivConfigBridge() {}

    /**
     * Registers a change listener that pushes incoming server values into the local
     * {@link LeivConfig}. Runs only once until {@link #reset()}.
     */
    public static void init() {
        // After reset() this is false again, so the next init installs a new listener.
        if (initialized) return;
        initialized = true;
        // Maps a changed server key back to its local "modid:localKey". Keys not registered here
        // are ignored, and so are targets with no ':' or with ':' first. The split is at the first
        // ':', so modid cannot contain ':'. Example: "leivscommands:show_coords_hud" gives modid
        // "leivscommands" and key "show_coords_hud".
        serverListener = serverKey -> {
            String target = SERVER_KEYS.get(serverKey);
            if (target == null) return;
            int sep = target.indexOf(':');
            if (sep <= 0) return;
            String modid = target.substring(0, sep);
            String localKey = target.substring(sep + 1);
            LeivConfig.set(modid, localKey, LeivServerConfig.get(serverKey));
        };
        LeivServerConfig.onChange(serverListener);
    }

    /**
     * Registers a local client config key that is BACKED by a server value.
     * The server entry is created with the local default if it doesn't exist yet.
     */
    public static void registerServerBacked(String modid, String configKey,
                                            String serverKey, boolean enforced) {
        if (modid == null || configKey == null || serverKey == null) return;
        // An existing server entry keeps its default and enforced flag. A new one takes the local
        // default, or "" if no local entry is registered yet.
        if (!LeivServerConfig.entries().containsKey(serverKey)) {
            LeivConfig.Entry local = LeivConfig.get(modid, configKey);
            String def = local == null ? "" : local.defaultValue();
            LeivServerConfig.register(serverKey, def, enforced);
        }
        // Each server key maps to one local target. Registering the same key again replaces its
        // target.
        SERVER_KEYS.put(serverKey, modid + ":" + configKey);
    }

    public static void registerHotkey(String hotkeyId, String translationKey, Runnable action) {
        LeivHotkeys.register(hotkeyId, translationKey, action);
    }

    /** Pushes a local config value to the server. */
    public static boolean pushToServer(String modid, String configKey) {
        LeivConfig.Entry local = LeivConfig.get(modid, configKey);
        if (local == null) return false;
        // Reverse lookup by linear scan. The first server key, in registration order, that maps to
        // this target is used.
        String serverKey = keyFor(modid + ":" + configKey);
        if (serverKey == null) return false;
        // False when the server layer rejects the value: an unknown key, a null value, or an
        // enforced key on the client.
        return LeivServerConfig.set(serverKey, local.getter().get());
    }

    public static Map<String, String> serverSnapshot() { return LeivServerConfig.snapshot(); }

    public static void applyFromServer(String serverKey, String value) {
        String target = SERVER_KEYS.get(serverKey);
        // Writes only the local config. Server values and listeners are not touched.
        if (target == null || value == null) return;
        int sep = target.indexOf(':');
        if (sep <= 0) return;
        LeivConfig.set(target.substring(0, sep), target.substring(sep + 1), value);
    }

    public static int serverBackedCount() { return SERVER_KEYS.size(); }

    public static void reset() {
        SERVER_KEYS.clear();
        // Unhooks the listener so that a later init does not leave two listeners attached.
        LeivServerConfig.removeListener(serverListener);
        initialized = false;
    }

    private static String keyFor(String target) {
        for (var e : SERVER_KEYS.entrySet()) {
            if (e.getValue().equals(target)) return e.getKey();
        }
        return null;
    }
}
