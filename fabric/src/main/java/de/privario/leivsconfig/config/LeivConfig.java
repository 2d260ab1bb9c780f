/*
 * Static registry of config entries keyed by "modid:key". Each entry exposes its value only as
 * strings through a getter and a setter closure. The boolean and int helpers build closures over a
 * one-element array and a live-apply callback. set() finds an entry and passes the string to its
 * setter, which parses it, clamps int values and notifies the callback. entriesFor, hasEntries and
 * allModIds scan every stored entry.
 */
package de.privario.leivsconfig.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Supplier;

public final class LeivConfig {

    public enum EntryType { BOOLEAN, INT, STRING }

    /**
     * type holds an EntryType name. The helpers leave min and max null for booleans.
     */
    public record Entry(
            String modid,
            String key,
            String type,
            String defaultValue,
            Supplier<String> getter,
            Consumer<String> setter,
            String min,
            String max,
            String description
    ) {
        public Entry {
            // Only these three fields are checked, so every other component may be null.
            if (modid == null || key == null || type == null) {
                throw new IllegalArgumentException("modid, key und type sind Pflichtfelder");
            }
        }
    }

    private static final Map<String, Entry> ENTRIES = new ConcurrentHashMap<>();

    private LeivConfig() {}

    public static void register(Entry entry) {
        // Registering the same modid and key again replaces the earlier entry.
        ENTRIES.put(entry.modid() + ":" + entry.key(), entry);
    }

    public static void registerBoolean(String modid, String key, boolean defaultValue,
                                       Consumer<Boolean> liveApply) {
        registerBoolean(modid, key, defaultValue, null, liveApply);
    }

    public static void registerBoolean(String modid, String key, boolean defaultValue,
                                       String description, Consumer<Boolean> liveApply) {
        // The one-element array lets the getter and setter lambdas share and change the same
        // captured value.
        final boolean[] value = { defaultValue };
        register(new Entry(modid, key, EntryType.BOOLEAN.name(),
                Boolean.toString(defaultValue),
                () -> Boolean.toString(value[0]),
                v -> {
                    // Any string other than "true", ignoring case, parses to false. The callback
                    // runs on every set, even when the value is unchanged.
                    value[0] = Boolean.parseBoolean(v);
                    liveApply.accept(value[0]);
                },
                null, null, description));
    }

    /** Registers an int entry without description. */
    public static void registerInt(String modid, String key, int defaultValue,
                                   int min, int max, Consumer<Integer> liveApply) {
        registerInt(modid, key, defaultValue, min, max, null, liveApply);
    }

    public static void registerInt(String modid, String key, int defaultValue,
                                   int min, int max, String description,
                                   Consumer<Integer> liveApply) {
        final int[] value = { defaultValue };
        register(new Entry(modid, key, EntryType.INT.name(),
                Integer.toString(defaultValue),
                () -> Integer.toString(value[0]),
                v -> {
                    // A non-numeric string leaves the value unchanged and skips the callback.
                    try {
                        int parsed = Integer.parseInt(v);
                        // Out-of-range input is clamped rather than rejected. With min 0 and max
                        // 10, "15" becomes 10 and "-3" becomes 0.
                        parsed = Math.max(min, Math.min(max, parsed));
                        value[0] = parsed;
                        liveApply.accept(parsed);
                    } catch (NumberFormatException ignored) {}
                },
                Integer.toString(min), Integer.toString(max), description));
    }

    public static List<Entry> entriesFor(String modid) {
        List<Entry> result = new ArrayList<>();
        // Result order follows ConcurrentHashMap iteration, which is unspecified.
        ENTRIES.forEach((k, e) -> { if (e.modid().equals(modid)) result.add(e); });
        return result;
    }

    public static List<String> allModIds() {
        return ENTRIES.values().stream()
                .map(Entry::modid).distinct().sorted().toList();
    }

    public static Entry get(String modid, String key) {
        // Returns null for an unknown pair. set() then does nothing.
        return ENTRIES.get(modid + ":" + key);
    }

    public static void set(String modid, String key, String value) {
        Entry e = get(modid, key);
        if (e != null) e.setter().accept(value);
    }

    public static boolean hasEntries(String modid) {
        return !entriesFor(modid).isEmpty();
    }

    public static int entryCount() {
        return ENTRIES.size();
    }

    /** Clears all registered entries. */
    public static void clear() {
        // Clearing calls no setter or callback, so values already applied stay applied.
        ENTRIES.clear();
    }
}
