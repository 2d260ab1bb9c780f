package de.privario.leivslib.team;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** A team: normalised id, display name, colour and its members. */
public record LeivTeam(String id, String name, int color, Set<UUID> members) {

    public LeivTeam(String id, String name, int color) {
        // Members start in a concurrent set. The canonical constructor keeps whatever set it is
        // given, shared or immutable.
        this(id, name, color, ConcurrentHashMap.newKeySet());
    }

    public boolean has(UUID player) {
        return player != null && members.contains(player);
    }

    /** @return true if the player was not a member before */
    public boolean add(UUID player) {
        // Null is never added and reports false.
        return player != null && members.add(player);
    }

    /** @return true if the player was a member */
    public boolean remove(UUID player) {
        return player != null && members.remove(player);
    }
}
