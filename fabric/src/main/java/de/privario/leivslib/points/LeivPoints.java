/*
 * Keeps player points per UUID and team bonuses per team id in two concurrent maps. Team totals
 * add the bonus to every member's points, and members are looked up through LeivTeams. Each setter
 * and adder floors its value at zero. Reads of null or missing keys give 0.
 */
package de.privario.leivslib.points;

import de.privario.leivslib.team.LeivTeam;
import de.privario.leivslib.team.LeivTeams;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Team-Scoring. Spieler-zu-Team wird über LeivTeams abgefragt, Bonusse
 * + Spieler-Punkte werden hier gehalten. Spiele müssen LeivTeams
 * nicht direkt nutzen — der Zugriff geht über totalFor(uuid).
 */
public final class LeivPoints {

    private static final Map<UUID, Long> PLAYER = new ConcurrentHashMap<>();
    private static final Map<String, Long> TEAM = new ConcurrentHashMap<>();

    private LeivPoints() { }

    public static long player(UUID id) {
        return id == null ? 0 : PLAYER.getOrDefault(id, 0L);
    }

    public static void setPlayer(UUID id, long points) {
        // A negative value is stored as 0.
        if (id != null) PLAYER.put(id, Math.max(0, points));
    }

    public static long addPlayer(UUID id, long delta) {
        if (id == null) return 0;
        // compute updates the key atomically and treats a missing entry as 0. The sum is floored
        // at 0, so 5 plus -8 stores and returns 0, not -3.
        return PLAYER.compute(id, (k, v) -> Math.max(0L, (v == null ? 0L : v) + delta));
    }

    public static void resetPlayer(UUID id) {
        // Removing the entry makes later reads return 0.
        if (id != null) PLAYER.remove(id);
    }

    public static long teamBonus(String teamId) {
        return teamId == null ? 0 : TEAM.getOrDefault(teamId, 0L);
    }

    public static void setTeamBonus(String teamId, long points) {
        if (teamId != null) TEAM.put(teamId, Math.max(0, points));
    }

    public static long addTeamBonus(String teamId, long delta) {
        if (teamId == null) return 0;
        return TEAM.compute(teamId, (k, v) -> Math.max(0L, (v == null ? 0L : v) + delta));
    }

    public static void resetTeam(String teamId) {
        if (teamId != null) TEAM.remove(teamId);
    }

    /** Team-Gesamtpunkte = Bonus + Summe der Mitgliedspunkte. */
    public static long teamTotal(LeivTeam team) {
        if (team == null) return 0;
        long sum = teamBonus(team.id());
        // Members without an entry add 0. A bonus of 10 with members holding 3 and 4 points gives
        // 17.
        for (UUID member : team.members()) sum += player(member);
        return sum;
    }

    /** Teampunkte, wenn der Spieler in einem Team ist, sonst seine eigenen. */
    public static long totalFor(UUID player) {
        // A player without a team gets only their own points. A team member gets the whole team
        // total, so every teammate sees the same value.
        LeivTeam team = LeivTeams.byPlayer(player);
        return team == null ? player(player) : teamTotal(team);
    }

    /** Read-only-Kopie der Spieler-Punkte. */
    public static Map<UUID, Long> playerSnapshot() {
        // The copy does not reflect later changes.
        return Map.copyOf(PLAYER);
    }

    public static Map<String, Long> teamSnapshot() {
        return Map.copyOf(TEAM);
    }

    public static void clear() {
        // The two maps are cleared one after the other, so a concurrent reader may see one cleared
        // and the other not.
        PLAYER.clear();
        TEAM.clear();
    }
}
