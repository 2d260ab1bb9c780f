package de.privario.leivslib.config;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Server-authoritative, client-readable config: data model + change bus.
 *
 * <h3>Semantics</h3>
 * <ul>
 *   <li>Mods {@link #register} keys with a default and a server-enforced flag.</li>
 *   <li>{@link #set} changes values; on the client side, enforced keys
 *       cannot be changed (see {@link #isEnforced}).</li>
 *   <li>Values are read via {@link #get}.</li>
 * </ul>
 */
public final class LeivServerConfig {

    public record Entry(String key, String defaultValue, boolean enforced) {}

    private static final Map<String, Entry> ENTRIES = new LinkedHashMap<>();
    private static final Map<String, String> VALUES = new LinkedHashMap<>();
    private static final List<Consumer<String>> LISTENERS = new CopyOnWriteArrayList<>();

    /** Flag: if true, server-enforced entries block local changes. */
    private static boolean clientSide = false;

    private LeivServerConfig() {}

    // --- Registration ---------------------------------------------------

    public static Entry register(String key, String defaultValue, boolean enforced) {
        // A null or blank key registers nothing and returns null.
        if (key == null || key.isBlank()) return null;
        Entry e = new Entry(key, defaultValue == null ? "" : defaultValue, enforced);
        // Registering a key again replaces its default and enforced flag. putIfAbsent keeps the
        // current value, so a value already set is not reset.
        ENTRIES.put(key, e);
        VALUES.putIfAbsent(key, e.defaultValue());
        return e;
    }

    public static Entry registerBoolean(String key, boolean defaultValue, boolean enforced) {
        return register(key, Boolean.toString(defaultValue), enforced);
    }

    public static Entry registerInt(String key, int defaultValue, boolean enforced) {
        return register(key, Integer.toString(defaultValue), enforced);
    }

    public static boolean isEnforced(String key) {
        Entry e = ENTRIES.get(key);
        return e != null && e.enforced();
    }

    // --- Get / Set ---------------------------------------------------------

    /**
     * Sets the value. Returns false for unknown keys, null values, or an
     * enforced key changed on the client side.
     */
    public static boolean set(String key, String value) {
        Entry e = ENTRIES.get(key);
        if (e == null || value == null) return false;
        // Enforcement applies only after markClientSide(). Before that, every registered key can
        // be set.
        if (clientSide && e.enforced()) return false;
        VALUES.put(key, value);
        // Listeners receive only the key and read the value through get. They are called even when
        // the value is unchanged. The copy-on-write list lets a listener add or remove listeners
        // during dispatch.
        for (Consumer<String> l : LISTENERS) l.accept(key);
        return true;
    }

    public static String get(String key) {
        Entry e = ENTRIES.get(key);
        // Unregistered keys read as "".
        return VALUES.getOrDefault(key, e == null ? "" : e.defaultValue());
    }

    public static boolean getBoolean(String key) {
        // Any value other than "true", in any case, reads as false.
        return Boolean.parseBoolean(get(key));
    }

    public static int getInt(String key, int fallback) {
        try { return Integer.parseInt(get(key)); }
        catch (NumberFormatException ex) { return fallback; }
    }

    // --- Snapshot / server sync --------------------------------------------

    /** Snapshot di tutti i valori correnti. */
    public static Map<String, String> snapshot() {
        // An immutable copy that later changes do not affect. Its iteration order is not the
        // registration order.
        return Map.copyOf(VALUES);
    }

    /** Applica una snapshot ricevuta dal server; chiavi sconosciute ignorate. Bypassa la regola enforcement. */
    public static void applyFromServer(Map<String, String> values) {
        if (values == null) return;
        for (var e : values.entrySet()) {
            // Unknown keys are skipped. The clientSide and enforced checks are not applied here.
            // Listeners fire once for each applied key.
            if (!ENTRIES.containsKey(e.getKey())) continue;
            VALUES.put(e.getKey(), e.getValue());
            for (Consumer<String> l : LISTENERS) l.accept(e.getKey());
        }
    }

    // --- Client marker -----------------------------------------------------

    public static void markClientSide() {
        clientSide = true;
    }

    public static boolean isClientSide() {
        return clientSide;
    }

    // --- Change observation ------------------------------------------------

    public static void onChange(Consumer<String> listener) {
        // Null is ignored. A listener added twice is called twice.
        if (listener != null) LISTENERS.add(listener);
    }

    public static void removeListener(Consumer<String> listener) {
        LISTENERS.remove(listener);
    }

    public static void clearListeners() {
        LISTENERS.clear();
    }

    // --- Introspection -----------------------------------------------------

    public static Map<String, Entry> entries() {
        // A read-only view that still shows later registrations.
        return Collections.unmodifiableMap(ENTRIES);
    }

    /** Resets entries, values, listeners and the client marker. */
    public static void clear() {
        ENTRIES.clear();
        VALUES.clear();
        LISTENERS.clear();
        clientSide = false;
    }
}
