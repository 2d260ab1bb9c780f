/*
 * Keeps a process-wide table of per-player key/value data, keyed by player UUID, where each player
 * gets an inner concurrent map on the first write. A player's entry is dropped again when its last
 * key is removed. All reads go through peek, so a null id, a null key or an unknown player reads
 * as absent. The typed getters accept any stored Number and otherwise return the caller's
 * fallback.
 */
package de.privario.leivslib.state;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class LeivPlayerState {
    private static final Map<UUID, Map<String, Object>> STATE = new ConcurrentHashMap<>();

    private LeivPlayerState() {}

    /**
     * Only put calls this, so reads never create an inner map for a player that has no data.
     */
    private static Map<String, Object> writable(UUID id) {
        return STATE.computeIfAbsent(id, k -> new ConcurrentHashMap<>());
    }

    private static Object peek(UUID id, String key) {
        if (id == null || key == null) return null;
        Map<String, Object> m = STATE.get(id);
        return m == null ? null : m.get(key);
    }

    public static synchronized void put(UUID id, String key, Object value) {
        // Null values are refused so that a null from peek always means "absent", which has() and
        // every getter rely on.
        if (id == null || key == null || value == null) return;
        writable(id).put(key, value);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(UUID id, String key, T fallback) {
        Object v = peek(id, key);
        if (v == null) return fallback;
        // With a non-null fallback the stored value must match its runtime class, e.g. a stored
        // Integer 5 read with fallback "x" returns "x"; with a null fallback no check is made.
        if (fallback != null && !fallback.getClass().isInstance(v)) return fallback;
        return (T) v;
    }

    public static boolean has(UUID id, String key) {
        return peek(id, key) != null;
    }

    public static synchronized void remove(UUID id, String key) {
        if (id == null || key == null) return;
        Map<String, Object> m = STATE.get(id);
        if (m == null) return;
        m.remove(key);
        // put and remove share the class lock, so no put can land between the isEmpty check and
        // dropping the inner map; remove(id, m) only drops it if that same map is still mapped.
        if (m.isEmpty()) STATE.remove(id, m);
    }

    public static void clear(UUID id) {
        if (id != null) STATE.remove(id);
    }

    public static void clearAll() {
        STATE.clear();
    }

    public static int trackedPlayers() {
        return STATE.size();
    }

    public static double getDouble(UUID id, String key, double fallback) {
        Object v = peek(id, key);
        return v instanceof Number n ? n.doubleValue() : fallback;
    }

    public static void putDouble(UUID id, String key, double value) {
        put(id, key, value);
    }

    public static int getInt(UUID id, String key, int fallback) {
        Object v = peek(id, key);
        // intValue narrows the stored number, so a stored double 2.9 reads as 2.
        return v instanceof Number n ? n.intValue() : fallback;
    }

    public static void putInt(UUID id, String key, int value) {
        put(id, key, value);
    }

    public static long getLong(UUID id, String key, long fallback) {
        Object v = peek(id, key);
        return v instanceof Number n ? n.longValue() : fallback;
    }

    public static void putLong(UUID id, String key, long value) {
        put(id, key, value);
    }

    public static boolean getBoolean(UUID id, String key, boolean fallback) {
        Object v = peek(id, key);
        return v instanceof Boolean b ? b : fallback;
    }

    public static void putBoolean(UUID id, String key, boolean value) {
        put(id, key, value);
    }

    public static double updateMinY(UUID id, double y, String key) {
        // Positive infinity as the fallback makes the first y always become the minimum; e.g.
        // calls with 64 then 70 both return 64, and 64 stays stored.
        double min = getDouble(id, key, Double.POSITIVE_INFINITY);
        if (y < min) {
            putDouble(id, key, y);
            return y;
        }
        return min;
    }
}
