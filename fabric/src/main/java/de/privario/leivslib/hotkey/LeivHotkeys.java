/*
 * Keeps one static map from action id to binding, in registration order. register stores or
 * replaces a binding, and trigger looks one up and runs its action on the caller's thread.
 */
package de.privario.leivslib.hotkey;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tastenkombinations-Registry. Mods registrieren Action-IDs mit Action-
 * Runnables.
 */
public final class LeivHotkeys {

    public record Binding(String id, String translationKey, Runnable action) { }

    private static final Map<String, Binding> BINDINGS = new LinkedHashMap<>();

    private LeivHotkeys() { }

    public static Binding register(String id, String translationKey, Runnable action) {
        if (id == null || id.isBlank() || action == null) return null;
        // A null translation key becomes "key." plus the id, so "zoom" gets "key.zoom".
        // Re-registering an id replaces the binding but keeps its place in the iteration order.
        Binding b = new Binding(id, translationKey == null ? "key." + id : translationKey, action);
        BINDINGS.put(id, b);
        return b;
    }

    /** Führt die Binding-Aktion synchron aus. Gibt false, wenn unbekannt. */
    public static boolean trigger(String id) {
        Binding b = id == null ? null : BINDINGS.get(id);
        if (b == null) return false;
        // Any exception thrown by the action reaches the caller before true is returned.
        b.action().run();
        return true;
    }

    public static Binding get(String id) {
        return id == null ? null : BINDINGS.get(id);
    }

    public static boolean has(String id) {
        return id != null && BINDINGS.containsKey(id);
    }

    public static Map<String, Binding> all() {
        // This is a live view, so later register and clear calls show through it.
        return Collections.unmodifiableMap(BINDINGS);
    }

    public static int size() {
        return BINDINGS.size();
    }

    public static void clear() {
        BINDINGS.clear();
    }
}
