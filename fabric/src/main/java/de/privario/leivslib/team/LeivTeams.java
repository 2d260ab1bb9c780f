/*
 * Holds teams in insertion order under normalized ids, so " Red Team" and "red_team" name the same
 * team. Teams are created with a given or cycled colour. assign moves a player out of any current
 * team before adding them, so a player ends up in one team at a time. byPlayer finds a player's
 * team by scanning every team in order.
 */
package de.privario.leivslib.team;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class LeivTeams {

    /**
     * Colour palette that createDefault cycles through.
     */
    public static final int[] DEFAULT_COLORS = {
            0x4FC3F7, 0xFF8A65, 0x81C784, 0xBA68C8,
            0xFFD54F, 0xE57373, 0x90A4AE, 0x4DB6AC
    };

    private static final Map<String, LeivTeam> TEAMS = new LinkedHashMap<>();

    private LeivTeams() {}

    public static LeivTeam create(String id, String name, int color) {
        String key = normalize(id);
        if (key.isEmpty()) throw new IllegalArgumentException("Team-ID darf nicht leer sein");
        // An existing team with the same normalized id is replaced; a null or blank name becomes
        // "Team " plus the key, e.g. "Team red".
        LeivTeam team = new LeivTeam(key, (name == null || name.isBlank()) ? "Team " + key : name, color);
        TEAMS.put(key, team);
        return team;
    }

    public static LeivTeam createDefault(String id) {
        // Colour follows the current team count, e.g. with 9 teams 9 % 8 = 1 picks 0xFF8A65; after
        // removals, colours can repeat.
        int color = DEFAULT_COLORS[TEAMS.size() % DEFAULT_COLORS.length];
        return create(id, null, color);
    }

    public static boolean remove(String id) {
        return TEAMS.remove(normalize(id)) != null;
    }

    public static LeivTeam byId(String id) {
        return TEAMS.get(normalize(id));
    }

    public static LeivTeam byPlayer(UUID player) {
        if (player == null) return null;
        for (LeivTeam t : TEAMS.values()) {
            if (t.has(player)) return t;
        }
        return null;
    }

    public static boolean assign(String teamId, UUID player) {
        LeivTeam target = byId(teamId);
        if (target == null || player == null) return false;
        LeivTeam current = byPlayer(player);
        // Assigning to the player's current team succeeds without changes; otherwise the old
        // membership is removed before adding, and the result of add is returned.
        if (current == target) return true;
        if (current != null) current.remove(player);
        return target.add(player);
    }

    public static boolean unassign(UUID player) {
        LeivTeam current = byPlayer(player);
        return current != null && current.remove(player);
    }

    public static Collection<LeivTeam> all() {
        // Read-only view that reflects later creations and removals.
        return Collections.unmodifiableCollection(TEAMS.values());
    }

    public static int teamCount() {
        return TEAMS.size();
    }

    public static boolean isEmpty() {
        return TEAMS.isEmpty();
    }

    public static void clear() {
        TEAMS.clear();
    }

    public static String normalize(String id) {
        // Example: " Red Team " trims, lowercases and becomes "red_team"; null becomes "", which
        // create rejects.
        return id == null ? "" : id.trim().toLowerCase().replace(' ', '_');
    }
}
