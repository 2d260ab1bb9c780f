package de.privario.leivslib.registry;

import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2960;

/**
 * Registry-Helfer für Items, Blocks, Entities, Sounds etc.
 *
 * Diese Klasse registriert nicht automatisch — sie nimmt einen vom
 * Mod vorbereiteten Eintrag und meldet ihn an der passenden Registry an.
 */
public final class LeivRegistries {

    private LeivRegistries() { }

    /**
     * Registriert einen Wert in der gewünschten Registry. {@code factory}
     * wird genau einmal ausgeführt. Gibt den registrierten Wert zurück.
     */
    public static <T> T register(class_2378<T> registry, class_2960 id, Supplier<T> factory) {
        // factory.get() runs before method_10230. If it throws, method_10230 is never called. The
        // return value is whatever method_10230 gives back.
        return class_2378.method_10230(registry, id, factory.get());
    }
}
