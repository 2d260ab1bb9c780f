package de.privario.leivslib.freeze;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Server-side "frozen player" flag.
 *
 * <p>The flag itself has no side-effects; this class only stores who is
 * frozen and for which reason, and notifies {@link Listener}s.
 */
public final class LeivFreeze {

    /** Reason key for a challenge freeze. */
    public static final String REASON_CHALLENGE = "challenge";

    /**
     * Listeners only see transitions. onFreeze fires when the first reason is added, and
     * onUnfreeze when the last one goes. Adding or removing any other reason stays silent. freeze
     * and unfreeze call listeners while holding the class lock.
     */
    public interface Listener {
        /** Called when a player gets frozen while not frozen before. */
        default void onFreeze(UUID player, String reason) {}

        /** Called when the last reason drops out of the player's set, or on unfreezeAll with "*". */
        default void onUnfreeze(UUID player, String reason) {}
    }

    private static final Map<UUID, Set<String>> REASONS = new ConcurrentHashMap<>();
    private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<>();

    private LeivFreeze() {}

    // --- Set / clear -----------------------------------------------------

    public static synchronized void freeze(UUID player, String reason) {
        if (player == null) return;
        // A null reason is stored as "default". unfreeze maps null the same way, so the two calls
        // pair up.
        String r = reason == null ? "default" : reason;
        // Read before the add, so a second reason for a player who is already frozen does not fire
        // onFreeze again.
        boolean wasFrozen = isFrozen(player);
        REASONS.computeIfAbsent(player, k -> ConcurrentHashMap.newKeySet()).add(r);
        if (!wasFrozen) {
            for (Listener l : LISTENERS) l.onFreeze(player, r);
        }
    }

    public static synchronized void unfreeze(UUID player, String reason) {
        if (player == null) return;
        Set<String> set = REASONS.get(player);
        if (set == null) return;
        String r = reason == null ? "default" : reason;
        set.remove(r);
        if (set.isEmpty()) {
            REASONS.remove(player);
            // The reason passed is the one just removed, which was the last one in the set.
            for (Listener l : LISTENERS) l.onUnfreeze(player, r);
        }
    }

    public static void unfreezeAll(UUID player) {
        if (player == null) return;
        // Listeners fire only if an entry existed, and get "*" as the reason.
        if (REASONS.remove(player) != null) {
            for (Listener l : LISTENERS) l.onUnfreeze(player, "*");
        }
    }

    // --- Query -----------------------------------------------------------

    public static boolean isFrozen(UUID player) {
        return player != null && REASONS.containsKey(player);
    }

    /**
     * The returned view is read-only but live, so it follows later adds and removes on this set.
     */
    public static Set<String> reasons(UUID player) {
        Set<String> set = player == null ? null : REASONS.get(player);
        return set == null ? Collections.emptySet() : Collections.unmodifiableSet(set);
    }

    public static int frozenCount() {
        return REASONS.size();
    }

    // --- Listener bus ----------------------------------------------------

    public static void addListener(Listener l) {
        // Duplicate adds are ignored, so each listener is called once per event.
        if (l != null && !LISTENERS.contains(l)) LISTENERS.add(l);
    }

    public static void removeListener(Listener l) {
        LISTENERS.remove(l);
    }

    /** Removes all frozen players and listeners. */
    public static void clear() {
        // Entries are dropped without calling onUnfreeze.
        REASONS.clear();
        LISTENERS.clear();
    }
}
