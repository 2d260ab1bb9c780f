package de.privario.leivsconfig.client;

import de.privario.leivsconfig.ConfigKeys;
import de.privario.leivslib.hotkey.LeivHotkeys;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

/**
 * Keybind manager for the client-side config hotkeys.
 *
 * <p>Based on {@link KeyBindingHelper} + {@link ClientTickEvents}.
 */
public final class ConfigKeybindManager {

    /**
     * - key: hotkey id
     * - value: the {@link class_304} key binding
     */
    private static final Map<String, class_304> BINDINGS = new LinkedHashMap<>();

    /** - key: hotkey id
     *  - value: hotkey id
     */
    private static final Map<String, String> ACTIONS = new LinkedHashMap<>();

    private ConfigKeybindManager() {}

    /**
     * GLFW key codes, meant as defaultKey values for define().
     */
    public static final int DEFAULT_F6 = 295;
    public static final int DEFAULT_F7 = 296;

    /**
     * Registers a hotkey and returns its {@link class_304} instance.
     *
     * @param hotkeyId       globally unique (e.g. "leivs_lib.gui")
     * @param translationKey translation key for the Controls screen
     * @param defaultKey     GLFW key code
     */
    public static class_304 define(String hotkeyId, String translationKey, int defaultKey) {
        // Runs even for an id that is already defined; put overwrites, so ACTIONS keeps one entry
        // per id.
        ACTIONS.put(hotkeyId, hotkeyId);
        // A repeated id returns the first binding; the later translationKey and defaultKey are
        // ignored.
        return BINDINGS.computeIfAbsent(hotkeyId, id -> new class_304(
                translationKey, class_3675.class_307.field_1668, defaultKey,
                ConfigKeys.categoryFor(translationKey)
        ));
    }

    /**
     * Returns the backing map itself, so changes made through it affect what tick() and
     * registerAll() see.
     */
    public static Map<String, class_304> bindings() { return BINDINGS; }

    /** Processes the keybind state. Must be called every client tick. */
    public static void tick() {
        // LinkedHashMap order means hotkeys fire in the order they were defined.
        for (var entry : BINDINGS.entrySet()) {
            class_304 mapping = entry.getValue();
            // Triggers once for every true result, so repeated results within one tick are not
            // collapsed.
            while (mapping.method_1436()) {
                LeivHotkeys.trigger(entry.getKey());
            }
        }
    }

    /** Registers all keybinds with {@link KeyBindingHelper} and the tick event. */
    public static void registerAll() {
        // Only bindings defined before this call get registered; calling it twice also adds a
        // second tick listener.
        BINDINGS.values().forEach(KeyBindingHelper::registerKeyBinding);
        ClientTickEvents.END_CLIENT_TICK.register(client -> tick());
    }
}
