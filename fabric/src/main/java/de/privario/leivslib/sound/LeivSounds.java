package de.privario.leivslib.sound;

import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_6880;

/**
 * Zweckgebundene Sound-Helfer als kompakte Statics. Wer einen eigenen
 * Sound einem Spieler vorspielen will, ruft
 * {@link #playTo(class_3222, class_3414, float, float)}.
 */
public final class LeivSounds {

    private LeivSounds() { }

    /**
     * Spielt einen SoundEvent nur für diesen Spieler.
     */
    public static void playTo(class_3222 player, class_3414 sound, float volume, float pitch) {
        // A null player or sound makes this a no-op. Volume and pitch are passed on unchecked.
        if (player == null || sound == null) return;
        // All three methods pass field_15248 as the category, so they share one sound category.
        player.method_17356(sound, class_3419.field_15248, volume, pitch);
    }

    /**
     * Spielt einen SoundEvent an einer Position in der Welt.
     */
    public static void playAt(class_1937 level,
                              double x, double y, double z,
                              class_3414 sound,
                              float volume, float pitch) {
        if (level == null || sound == null) return;
        level.method_43128(null, x, y, z, sound, class_3419.field_15248, volume, pitch);
    }

    /**
     * Spielt einen SoundEvent aus einem Registry-Eintrag (statt direkt
     * eines SoundEvent-Objekts).
     */
    public static void playAt(class_1937 level,
                              double x, double y, double z,
                              class_6880<class_3414> sound,
                              float volume, float pitch) {
        if (level == null || sound == null) return;
        // comp_349() yields the class_3414 held by the entry. After that, the call matches the
        // other playAt overload argument for argument.
        level.method_43128(null, x, y, z, sound.comp_349(), class_3419.field_15248, volume, pitch);
    }
}
