package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Minecraft's world (intermediary class_1937): a world border, the height of each column and the sounds played in it. */
public class class_1937 {

    public static final int BOTTOM_Y = -64;

    public record Sound(class_1657 except, double x, double y, double z, class_3414 sound,
                        class_3419 category, float volume, float pitch) { }

    public final List<Sound> sounds = new ArrayList<>();
    private final class_2784 border = new class_2784();
    private final Map<Long, Integer> heights = new HashMap<>();

    public class_2784 method_8621() {
        return border;
    }

    /** Sets the y above the top block of the column (x, z); columns never set are empty down to the bottom. */
    public void setHeight(int x, int z, int y) {
        heights.put(((long) x << 32) ^ (z & 0xFFFFFFFFL), y);
    }

    public int method_8624(class_2902.class_2903 heightmap, int x, int z) {
        return heights.getOrDefault(((long) x << 32) ^ (z & 0xFFFFFFFFL), BOTTOM_Y);
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound,
                             class_3419 category, float volume, float pitch) {
        sounds.add(new Sound(except, x, y, z, sound, category, volume, pitch));
    }
}
