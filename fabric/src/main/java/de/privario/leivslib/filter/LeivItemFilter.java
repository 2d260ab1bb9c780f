package de.privario.leivslib.filter;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Whitelist/blacklist di item, matchabili per registry id e per tag.
 *
 * <h3>Semantica</h3>
 * <ol>
 *   <li>Se {@code allowIds} e {@code allowTags} sono entrambi vuoti → tutto passa
 *       (a meno di una regola in {@code denyIds}/{@code denyTags}).</li>
 *   <li>Se uno dei due è popolato → l'item deve matchare ALMENO una entry.</li>
 *   <li>{@code denyIds} ha la precedenza: matcha → blocca SEMPRE.</li>
 *   <li>{@code denyTags} stessa cosa per i tag.</li>
 * </ol>
 */
public final class LeivItemFilter {

    /**
     * Sets collapse duplicate entries, so each rule is stored once.
     */
    private final Set<String> allowIds = new LinkedHashSet<>();
    private final Set<String> denyIds = new LinkedHashSet<>();
    private final Set<String> allowTags = new LinkedHashSet<>();
    private final Set<String> denyTags = new LinkedHashSet<>();

    public LeivItemFilter allow(String itemId) {
        // A null id is dropped instead of being stored.
        if (itemId != null) allowIds.add(itemId);
        return this;
    }

    public LeivItemFilter deny(String itemId) {
        if (itemId != null) denyIds.add(itemId);
        return this;
    }

    public LeivItemFilter allowTag(String tag) {
        if (tag != null) allowTags.add(tag);
        return this;
    }

    public LeivItemFilter denyTag(String tag) {
        if (tag != null) denyTags.add(tag);
        return this;
    }

    public LeivItemFilter allowAll(String... itemIds) {
        // A null array throws, while null elements are skipped.
        for (String s : itemIds) allow(s);
        return this;
    }

    public LeivItemFilter denyAll(String... itemIds) {
        for (String s : itemIds) deny(s);
        return this;
    }

    /**
     * Matcha un item. Passa l'ID del registry ed i tag dell'item.
     *
     * @return true se il filtro accetta l'item.
     */
    public boolean matches(String itemId, Collection<String> tags) {
        // A null id never matches, even on an empty filter.
        if (itemId == null) return false;
        // Deny rules are checked before allow rules, so an id that is both allowed and denied is
        // rejected.
        if (denyIds.contains(itemId)) return false;
        if (tags != null) {
            for (String t : tags) {
                if (denyTags.contains(t)) return false;
            }
        }
        // With no allow rules the filter acts as a pure blacklist.
        if (allowIds.isEmpty() && allowTags.isEmpty()) return true;
        if (allowIds.contains(itemId)) return true;
        if (tags != null) {
            for (String t : tags) {
                if (allowTags.contains(t)) return true;
            }
        }
        // For example, with allow("a"), matches("b", ["t"]) is false unless "t" is an allowed tag.
        return false;
    }

    /** Versione comoda che richiede solo l'id (no tag check). */
    public boolean matches(String itemId) {
        // Tag rules are skipped, so an item allowed only through a tag fails here.
        return matches(itemId, null);
    }

    public boolean isEmpty() {
        return allowIds.isEmpty() && denyIds.isEmpty()
                && allowTags.isEmpty() && denyTags.isEmpty();
    }

    /**
     * These are unmodifiable copies, so later changes to the filter do not show in them.
     */
    public Set<String> allowedIds() { return Set.copyOf(allowIds); }
    public Set<String> deniedIds()  { return Set.copyOf(denyIds); }
    public Set<String> allowedTags() { return Set.copyOf(allowTags); }
    public Set<String> deniedTags()  { return Set.copyOf(denyTags); }

    /** Helper: filtro "tutto passa" (nessuna whitelist, nessuna blacklist). */
    public static LeivItemFilter acceptAll() { return new LeivItemFilter(); }

    /**
     * Passing no ids yields a filter that accepts everything.
     */
    public static LeivItemFilter of(String... itemIds) {
        return new LeivItemFilter().allowAll(itemIds);
    }
}
