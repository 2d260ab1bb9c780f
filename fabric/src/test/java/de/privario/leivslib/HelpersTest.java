/*
 * Unit tests for the library's small helpers: item filters, tick-based time formatting, a
 * view-cone check, health and max-health handling, operator permissions, registry registration,
 * sound playback, world-border checks and clamping, and safe spawn search. Each test works on stub
 * game objects that record what happened, such as sounds heard, sounds in the world and heights
 * per column. The border and spawn tests set up the border on the shared world field themselves.
 */
package de.privario.leivslib;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import de.privario.leivslib.filter.LeivItemFilter;
import de.privario.leivslib.health.LeivHealth;
import de.privario.leivslib.helper.LeivTime;
import de.privario.leivslib.helper.RenderMathUtil;
import de.privario.leivslib.permission.LeivPermissions;
import de.privario.leivslib.registry.LeivRegistries;
import de.privario.leivslib.sound.LeivSounds;
import de.privario.leivslib.spawn.LeivSafeSpawn;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class HelpersTest {

    /**
     * JUnit makes a new instance per test method, so each test gets its own world and border.
     */
    final class_3218 world = new class_3218();
    final class_3414 ding = new class_3414(class_2960.method_60655("leivslib", "ding"));

    static GameProfile profile(String name) {
        return new GameProfile(UUID.randomUUID(), name);
    }

    @Test
    void itemFilterRules() {
        // With only deny rules, every id not denied by id or tag matches.
        LeivItemFilter f = new LeivItemFilter().deny("mc:tnt").denyTag("c:explosive");
        assertTrue(f.matches("mc:dirt", Set.of("c:soil")));
        assertFalse(f.matches("mc:tnt"));
        assertFalse(f.matches("mc:creeper_egg", Set.of("c:explosive")));
        // Once any allow rule exists, only allowed ids or tags match, and denies still win: tnt
        // stays denied, and stone carrying the explosive tag is refused.
        f.allow("mc:tnt").allow("mc:stone").allowTag("c:ores").allowTag("c:explosive");
        assertTrue(f.matches("mc:stone"));
        assertTrue(f.matches("mc:iron_ore", Set.of("c:ores")));
        assertFalse(f.matches("mc:dirt", Set.of("c:soil")));
        assertFalse(f.matches("mc:tnt"));
        assertFalse(f.matches("mc:stone", Set.of("c:explosive")));
    }

    @Test
    void timeFormats() {
        // 3723 seconds at 20 ticks each is 1 h 2 min 3 s; formatMs folds the hour into minutes,
        // giving 62:03.
        long t = 3723 * 20;
        assertEquals("01:02:03", LeivTime.formatHms(t));
        assertEquals("62:03", LeivTime.formatMs(t));
        assertEquals("23:59:59", LeivTime.formatCompact(86_399 * 20));
        // One extra day of ticks adds the "1d " prefix in front of the 01:02:03 remainder.
        assertEquals("1d 01:02:03", LeivTime.formatCompact(t + 86_400 * 20));
    }

    @Test
    void viewCone() {
        assertTrue(RenderMathUtil.isInView(0, 0, 2, 1, 0, 3, 90));
        assertFalse(RenderMathUtil.isInView(0, 0, 2, 3, 0, 1, 90));
        assertFalse(RenderMathUtil.isInView(0, 0, 1, 0, 0, 0, 360));
    }

    @Test
    void maxHealthBoundsHealth() {
        class_1309 e = new class_1309(20);
        // Lowering the max to 10 also pulls the current 20 health down to 10; a negative max
        // becomes 1.
        LeivHealth.setMaxHealth(e, 10);
        assertEquals(10, LeivHealth.maxHealth(e));
        assertEquals(10, LeivHealth.health(e));
        LeivHealth.setMaxHealth(e, -4);
        assertEquals(1, LeivHealth.maxHealth(e));
        LeivHealth.setMaxHealth(e, 30);
        // setHealth clamps to the range 0 to max: 50 becomes 30 and -1 becomes 0.
        LeivHealth.setHealth(e, 50);
        assertEquals(30, LeivHealth.health(e));
        LeivHealth.setHealth(e, -1);
        assertEquals(0, LeivHealth.health(e));
        assertEquals(20, LeivHealth.maxHealth(new class_1309()));
        class_1309 boosted = new class_1309(20);
        // Base 20 plus a modifier of 4 gives a max of 24; addMaxHealth(2) makes it 26 while
        // current health stays at 24.
        boosted.method_5996(class_5134.field_23716).addModifier(4);
        boosted.method_6033(24);
        LeivHealth.addMaxHealth(boosted, 2);
        assertEquals(26, LeivHealth.maxHealth(boosted));
        assertEquals(24, LeivHealth.health(boosted));
    }

    @Test
    void copyMaxHealthWithAndWithoutCurrentHealth() {
        class_1309 from = new class_1309(40), to = new class_1309(20);
        from.method_6033(25);
        // Only the max is copied by default, so health stays 20; with true, the source's 25 is
        // copied as well.
        LeivHealth.copyMaxHealth(from, to);
        assertEquals(40, LeivHealth.maxHealth(to));
        assertEquals(20, LeivHealth.health(to));
        LeivHealth.copyMaxHealth(from, to, true);
        assertEquals(25, LeivHealth.health(to));
        from.method_5996(class_5134.field_23716).addModifier(4);
        // The source now totals 44 with its modifier, yet the copy still gives 40.
        LeivHealth.copyMaxHealth(from, to);
        assertEquals(40, LeivHealth.maxHealth(to));
    }

    @Test
    void permissions() {
        GameProfile host = profile("Host"), guest = profile("Guest");
        // A server built with a host profile acts as single player, where only the host can
        // manage; null gives a dedicated server that depends on op levels.
        MinecraftServer single = new MinecraftServer(host), dedicated = new MinecraftServer(null);
        assertTrue(LeivPermissions.canManage(new class_3222(single, host)));
        assertFalse(LeivPermissions.canManage(new class_3222(single, guest)));
        class_3222 player = new class_3222(dedicated, host);
        assertFalse(LeivPermissions.canManage(player));
        // Level 1 is not enough to count as an operator; level 2 grants management.
        dedicated.setOpLevel(host, 1);
        assertFalse(LeivPermissions.isOperator(player));
        dedicated.setOpLevel(host, 2);
        assertTrue(LeivPermissions.canManage(player));
        assertEquals("leivslib.permission.denied", LeivPermissions.deniedMessage().getString());
        assertEquals("leivslib.permission.denied.command", LeivPermissions.deniedCommandMessage().getString());
    }

    @Test
    void registerStoresTheFactoryValueOnce() {
        class_2378<StringBuilder> registry = new class_2378<>();
        int[] made = {0};
        // The factory runs once: the returned value is the same instance stored under the id, with
        // text "v1".
        StringBuilder value = LeivRegistries.register(registry, ding.id(), () -> new StringBuilder("v" + ++made[0]));
        assertSame(value, registry.get(ding.id()));
        assertEquals("v1", value.toString());
    }

    @Test
    void soundsPlayToThePlayerOrInTheWorld() {
        MinecraftServer server = new MinecraftServer(null);
        class_3222 alex = new class_3222(server, profile("Alex"));
        class_3222 steve = new class_3222(server, profile("Steve"));
        LeivSounds.playTo(alex, ding, 1, 1);
        LeivSounds.playAt(world, 1, 2, 3, ding, 0.5f, 2);
        LeivSounds.playAt(world, 4, 5, 6, new class_6880<>(ding), 1, 1);
        // A null player, a null sound or a null world produces no sound, so only alex hears one.
        LeivSounds.playTo(null, ding, 1, 1);
        LeivSounds.playTo(steve, null, 1, 1);
        LeivSounds.playAt(null, 0, 0, 0, ding, 1, 1);
        LeivSounds.playAt(world, 0, 0, 0, (class_3414) null, 1, 1);
        LeivSounds.playAt(world, 0, 0, 0, (class_6880<class_3414>) null, 1, 1);
        assertEquals(List.of(ding), alex.soundsHeard);
        assertEquals(List.of(), steve.soundsHeard);
        // Both overloads, the raw sound and the holder, record the same shape, with a null player
        // and the same category.
        assertEquals(List.of(new class_1937.Sound(null, 1, 2, 3, ding, class_3419.field_15248, 0.5f, 2),
                new class_1937.Sound(null, 4, 5, 6, ding, class_3419.field_15248, 1, 1)), world.sounds);
    }

    @Test
    void borderChecksAndClamping() {
        class_2784 border = world.method_8621();
        // Center (100, -50) and size 40 span x 80..120 and z -70..-30; a margin of 2 leaves
        // 82..118 and -68..-32.
        border.setCenter(100, -50);
        border.setSize(40);
        assertTrue(LeivSafeSpawn.isInside(border, 118, -68, 2));
        assertFalse(LeivSafeSpawn.isInside(border, 119, -50, 2));
        assertFalse(LeivSafeSpawn.isInside(border, 100, -69, 2));
        // For block positions the high edge is one lower: x 117 is inside, 118 is not.
        assertTrue(LeivSafeSpawn.isInside(border, new class_2338(117, 0, -50), 2));
        assertFalse(LeivSafeSpawn.isInside(border, new class_2338(118, 0, -50), 2));
        // A far point clamps to the margin limits, giving x 118 and z -68, while y is untouched.
        class_243 v = LeivSafeSpawn.clampToBorder(border, new class_243(500, 70, -500), 2);
        assertEquals(List.of(118.0, 70.0, -68.0), List.of(v.field_1352, v.field_1351, v.field_1350));
        assertEquals(new class_2338(82, 70, -68), LeivSafeSpawn.clampToBorder(border, new class_2338(0, 70, -500), 2));
        class_2338 east = LeivSafeSpawn.clampToBorder(border, new class_2338(500, 70, 500), 2);
        // For a block, the clamped high z is -33 and the clamped high x is 117, one below the
        // double limits.
        assertEquals(new class_2338(117, 70, -33), east);
        assertTrue(LeivSafeSpawn.isInside(border, east, 2));
        assertEquals(new class_2338(117, 0, -50), LeivSafeSpawn.clampToBorder(border, new class_2338(117, 0, -50), 2));
    }

    @Test
    void surfaceAndSafeSpawn() {
        world.method_8621().setCenter(100, -50);
        world.method_8621().setSize(40);
        world.setHeight(5, 6, 71);
        world.setHeight(117, -33, 80);
        assertEquals(new class_2338(5, 71, 6), LeivSafeSpawn.surface(world, 5, 6));
        // The stored column height is returned as y; with a null world, y falls back to 64.
        assertEquals(new class_2338(5, 64, 6), LeivSafeSpawn.surface(null, 5, 6));
        class_2338 spawn = LeivSafeSpawn.safeSpawn(world, new class_243(1000, 0, 1000), 2);
        // The far target clamps to the block corner (117, -33), and the spawn takes that column's
        // height of 80.
        assertEquals(new class_2338(117, 80, -33), spawn);
        assertTrue(LeivSafeSpawn.isInside(world.method_8621(), spawn, 2));
    }
}
