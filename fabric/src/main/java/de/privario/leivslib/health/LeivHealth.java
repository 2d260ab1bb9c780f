package de.privario.leivslib.health;

import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_5134;

/**
 * Vereinheitlichte Gesundheit: zentraler Zugriff auf das MAX_HEALTH-
 * Attribut, aktuelle HP und Kopie zwischen Entities. Das Maximum wird
 * nie unter 1.0 gesetzt, nach oben ist alles erlaubt.
 */
public final class LeivHealth {

    public static final double VANILLA_MAX_HEALTH = 20.0;

    private LeivHealth() { }

    /** Maximale HP; ohne Entity oder Attribut der Vanilla-Standard. */
    public static double maxHealth(class_1309 entity) {
        class_1324 attr = entity == null ? null
                : entity.method_5996(class_5134.field_23716);
        return attr == null ? VANILLA_MAX_HEALTH : attr.method_6194();
    }

    /** Basis-Maximum ohne Modifikatoren (z. B. Health Boost); ohne Entity oder Attribut der Vanilla-Standard. */
    private static double baseMaxHealth(class_1309 entity) {
        class_1324 attr = entity == null ? null
                : entity.method_5996(class_5134.field_23716);
        return attr == null ? VANILLA_MAX_HEALTH : attr.method_6201();
    }

    /** Setzt Maximum-HP (mindestens 1) und senkt die aktuellen HP bei Bedarf. */
    public static void setMaxHealth(class_1309 entity, double value) {
        class_1324 attr = entity == null ? null
                : entity.method_5996(class_5134.field_23716);
        if (attr == null) return;
        // Values below 1.0, including zero and negatives, become 1.0. There is no upper bound.
        attr.method_6192(Math.max(1.0, value));
        // Current health is only ever lowered here, never raised.
        if (entity.method_6032() > attr.method_6194()) entity.method_6033((float) attr.method_6194());
    }

    /** Revertiert auf Vanilla-Standard (20 HP). */
    public static void resetMaxHealth(class_1309 entity) {
        setMaxHealth(entity, VANILLA_MAX_HEALTH);
    }

    /** Erhöht das Maximum relativ (delta in HP, nicht Herzen). */
    public static void addMaxHealth(class_1309 entity, double delta) {
        // Adds to the base, not to maxHealth. Example: base 20 with delta -30 gives -10, which
        // setMaxHealth raises to 1.0.
        setMaxHealth(entity, baseMaxHealth(entity) + delta);
    }

    /** Aktuelle HP. */
    public static double health(class_1309 entity) {
        return entity == null ? 0 : entity.method_6032();
    }

    /** Setzt absolute HP, geklemmt an max. */
    public static void setHealth(class_1309 entity, double value) {
        if (entity == null) return;
        // Clamped to 0..maxHealth. With a max of 20, a value of 25 becomes 20 and -3 becomes 0.
        entity.method_6033((float) Math.max(0, Math.min(maxHealth(entity), value)));
    }

    /**
     * Kopiert max-HP (und optional aktuelle HP) von einer Entity auf
     * eine andere.
     */
    public static void copyMaxHealth(class_1309 from, class_1309 to, boolean copyCurrentHealth) {
        if (from == null || to == null) return;
        // The maximum is copied before current health, so setHealth clamps against the new maximum
        // of to.
        setMaxHealth(to, baseMaxHealth(from));
        if (copyCurrentHealth) setHealth(to, health(from));
    }

    public static void copyMaxHealth(class_1309 from, class_1309 to) {
        copyMaxHealth(from, to, false);
    }
}
