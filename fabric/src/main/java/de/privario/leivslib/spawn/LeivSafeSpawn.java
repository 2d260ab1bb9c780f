package de.privario.leivslib.spawn;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2784;
import net.minecraft.class_2902;
import net.minecraft.class_3218;

/**
 * Spawn-Helfer:
 * <ul>
 *   <li>Positionen werden in die {@link class_2784} geklemmt (mit
 *       konfigurierbarer Sicherheitspolsterung),</li>
 *   <li>die Höhe kommt aus der Heightmap der Welt.</li>
 * </ul>
 *
 * LEIV stellt die Helfer; der Spieleaufbau entscheidet, wann ein
 * Spawn abgelehnt wird.
 */
public final class LeivSafeSpawn {

    /** Mindestabstand von jeder Border-Grenze bei Überprüfung. */
    public static final double DEFAULT_MARGIN = 2.0;

    private LeivSafeSpawn() { }

    /** Prüft, ob (x, z) innerhalb der Border liegt (Polsterung). */
    public static boolean isInside(class_2784 border, double x, double z, double margin) {
        // Without a border, every position counts as inside.
        if (border == null) return true;
        // margin shrinks the window on all four sides. With edges at -100 and 100 and margin 2, x
        // may range from -98 to 98. If margin exceeds half the width, min > max and nothing is
        // inside.
        double minX = border.method_11976() + margin;
        double maxX = border.method_11963() - margin;
        double minZ = border.method_11958() + margin;
        double maxZ = border.method_11977() - margin;
        return x >= minX && x <= maxX && z >= minZ && z <= maxZ;
    }

    /** Prüft, ob die Position in der Border liegt (BlockPos). */
    public static boolean isInside(class_2784 border, class_2338 pos, double margin) {
        // The block centre is tested, so block x 97 is checked at 97.5.
        return pos != null
                && isInside(border, pos.method_10263() + 0.5, pos.method_10260() + 0.5, margin);
    }

    /**
     * Klemmt die Position in das Border-Fenster. Der Y-Wert bleibt
     * unverändert. Nutzen, um zerstreute Spawns zurück ins Spielfeld
     * zu ziehen.
     */
    public static class_243 clampToBorder(class_2784 border, class_243 pos, double margin) {
        if (border == null || pos == null) return pos;
        double minX = border.method_11976() + margin;
        double maxX = border.method_11963() - margin;
        double minZ = border.method_11958() + margin;
        double maxZ = border.method_11977() - margin;
        // If the window is empty (min > max), clamping yields min.
        double x = Math.max(minX, Math.min(maxX, pos.field_1352));
        double z = Math.max(minZ, Math.min(maxZ, pos.field_1350));
        return new class_243(x, pos.field_1351, z);
    }

    /** Border-Variante des Klemmens, die einen BlockPos liefert. */
    public static class_2338 clampToBorder(class_2784 border, class_2338 pos, double margin) {
        if (border == null || pos == null) return pos;
        // The extra 0.5 keeps the whole block margin away from the edge, not just its centre. With
        // max 100 and margin 2, the centre stops at 97.5, so the block's far face is at 98.
        class_243 clamped = clampToBorder(border,
                new class_243(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5), margin + 0.5);
        // Y comes from the original pos, not from clamped.
        return class_2338.method_49637(clamped.field_1352, pos.method_10264(), clamped.field_1350);
    }

    /**
     * Liefert die Position bei (x, z) auf der Höhe, die die Heightmap
     * der Welt angibt; ohne Welt auf Y 64.
     */
    public static class_2338 surface(class_1937 level, int x, int z) {
        // 64 is a fixed fallback height. It is not read from any world.
        if (level == null) return new class_2338(x, 64, z);
        int y = level.method_8624(class_2902.class_2903.field_13203, x, z);
        return new class_2338(x, y, z);
    }

    /**
     * Kombiniert {@link #clampToBorder} und {@link #surface}: die
     * gewünschte Position wird in die Border geklemmt und auf die
     * Oberfläche gesetzt. Spiel kann das Ergebnis dann teleportieren.
     */
    public static class_2338 safeSpawn(class_3218 level, class_243 wanted, double margin) {
        // Without a level, no border or heightmap is used. wanted is only converted, and null
        // becomes class_2338.field_10980.
        if (level == null) return wanted == null ? class_2338.field_10980 : class_2338.method_49638(wanted);
        class_2784 border = level.method_8621();
        // The first clamp keeps the heightmap column inside the border. The final clamp applies
        // the same margin + 0.5 centre limit to the block that is returned.
        class_243 clamped = clampToBorder(border, wanted, margin + 0.5);
        // Floor rather than a plain cast, so negative coordinates round down: -3.2 becomes -4, not
        // -3.
        int x = (int) Math.floor(clamped.field_1352);
        int z = (int) Math.floor(clamped.field_1350);
        class_2338 surface = surface(level, x, z);
        // Ergebnis nochmal an der Border klemmen.
        return clampToBorder(border, surface, margin);
    }
}
