/*
 * Tests the static player-data stores: teams with id normalisation and player moves, points with
 * team bonuses and a zero floor, freeze reasons with first and last notifications, and per-player
 * key/value state. All four stores are cleared before each test, since they are static.
 */
package de.privario.leivslib;

import static org.junit.jupiter.api.Assertions.*;

import de.privario.leivslib.freeze.LeivFreeze;
import de.privario.leivslib.points.LeivPoints;
import de.privario.leivslib.state.LeivPlayerState;
import de.privario.leivslib.team.LeivTeam;
import de.privario.leivslib.team.LeivTeams;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlayerDataTest {

    final UUID a = UUID.randomUUID(), b = UUID.randomUUID(), c = UUID.randomUUID();

    @BeforeEach
    void clear() {
        LeivTeams.clear();
        LeivPoints.clear();
        LeivFreeze.clear();
        LeivPlayerState.clearAll();
    }

    @Test
    void teamsNormaliseIdsAndMovePlayers() {
        // The id is trimmed, lower-cased and has spaces turned into underscores, so "  Red Team "
        // becomes "red_team"; a null name becomes "Team " plus the id.
        LeivTeam red = LeivTeams.create("  Red Team ", null, 1);
        LeivTeam blue = LeivTeams.create("blue", "Blues", 2);
        assertEquals("red_team", red.id());
        assertEquals("Team red_team", red.name());
        assertEquals("Blues", blue.name());
        // Lookups normalise the given id too, so "RED TEAM" finds red_team; assigning to blue then
        // moves the player out of red.
        assertTrue(LeivTeams.assign("RED TEAM", a));
        assertSame(red, LeivTeams.byPlayer(a));
        assertTrue(LeivTeams.assign("blue", a));
        assertFalse(red.has(a));
        assertSame(blue, LeivTeams.byPlayer(a));
        assertFalse(LeivTeams.assign("green", b));
        assertTrue(LeivTeams.unassign(a));
        // A second unassign finds no team and returns false.
        assertFalse(LeivTeams.unassign(a));
        assertNull(LeivTeams.byPlayer(a));
        assertTrue(LeivTeams.remove(" Blue"));
        assertNull(LeivTeams.byId("blue"));
    }

    @Test
    void blankTeamIdIsRefusedAndDefaultColoursRotate() {
        assertThrows(IllegalArgumentException.class, () -> LeivTeams.create("  ", "x", 0));
        assertThrows(IllegalArgumentException.class, () -> LeivTeams.create(null, "x", 0));
        int[] colors = LeivTeams.DEFAULT_COLORS;
        // The loop runs one past the colour count, so the last team wraps around to the first
        // colour.
        for (int i = 0; i <= colors.length; i++) {
            assertEquals(colors[i % colors.length], LeivTeams.createDefault("t" + i).color());
        }
    }

    @Test
    void teamTotalAddsBonusAndMemberPoints() {
        LeivTeam red = LeivTeams.create("red", null, 1);
        LeivTeams.assign("red", a);
        LeivTeams.assign("red", b);
        LeivPoints.setPlayer(a, 5);
        LeivPoints.addPlayer(b, 3);
        LeivPoints.addPlayer(c, 4);
        LeivPoints.addTeamBonus("red", 10);
        // 10 bonus + 5 for a + 3 for b = 18; c is on no team and keeps only its own 4.
        assertEquals(18, LeivPoints.teamTotal(red));
        assertEquals(18, LeivPoints.totalFor(a));
        assertEquals(4, LeivPoints.totalFor(c));
    }

    @Test
    void pointsNeverGoBelowZero() {
        // Adding, setting and bonuses all floor at 0 instead of going negative.
        assertEquals(0, LeivPoints.addPlayer(a, -3));
        LeivPoints.setPlayer(b, -5);
        assertEquals(0, LeivPoints.player(b));
        assertEquals(0, LeivPoints.addTeamBonus("red", -2));
        LeivPoints.setTeamBonus("blue", -1);
        assertEquals(0, LeivPoints.teamBonus("blue"));
    }

    @Test
    void freezeListenersHearFirstFreezeAndLastUnfreeze() {
        List<String> heard = new ArrayList<>();
        LeivFreeze.addListener(new LeivFreeze.Listener() {
            public void onFreeze(UUID p, String r) { heard.add("freeze " + r); }
            public void onUnfreeze(UUID p, String r) { heard.add("unfreeze " + r); }
        });
        LeivFreeze.freeze(a, LeivFreeze.REASON_CHALLENGE);
        // a now holds two reasons; removing "admin" keeps a frozen without notifying, and only the
        // last reason triggers the unfreeze event.
        LeivFreeze.freeze(a, "admin");
        LeivFreeze.unfreeze(a, "admin");
        assertTrue(LeivFreeze.isFrozen(a));
        LeivFreeze.unfreeze(a, LeivFreeze.REASON_CHALLENGE);
        assertFalse(LeivFreeze.isFrozen(a));
        LeivFreeze.freeze(b, "x");
        LeivFreeze.freeze(b, "y");
        LeivFreeze.unfreezeAll(b);
        // unfreezeAll reports the reason "*" once; the second call finds nothing frozen and stays
        // silent.
        LeivFreeze.unfreezeAll(b);
        assertEquals(List.of("freeze challenge", "unfreeze challenge", "freeze x", "unfreeze *"), heard);
    }

    @Test
    void playerStateTypedGetDropsEmptyPlayerAndKeepsMinY() {
        LeivPlayerState.put(a, "kit", "archer");
        assertEquals("archer", LeivPlayerState.get(a, "kit", "none"));
        // A default of a different type than the stored value is returned unchanged, and getInt on
        // a non-number gives its default.
        assertEquals(3, LeivPlayerState.get(a, "kit", 3));
        assertEquals(4, LeivPlayerState.getInt(a, "kit", 4));
        assertEquals("none", LeivPlayerState.get(a, "other", "none"));
        LeivPlayerState.remove(a, "kit");
        // Removing a player's last key drops that player from tracking.
        assertEquals(0, LeivPlayerState.trackedPlayers());
        for (double y : new double[] {10, 12, 3, 7}) LeivPlayerState.updateMinY(b, y, "minY");
        // updateMinY keeps the lowest value seen: among 10, 12, 3 and 7 that is 3.
        assertEquals(3.0, LeivPlayerState.getDouble(b, "minY", 0));
    }
}
