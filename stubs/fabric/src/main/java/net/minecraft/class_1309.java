package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's living entity (intermediary class_1309): its health and its attributes. */
public class class_1309 {

    private final Map<String, class_1324> attributes = new HashMap<>();
    private float health;

    /** An entity without attributes. */
    public class_1309() {
    }

    /** An entity with a max-health attribute, at full health. */
    public class_1309(double maxHealth) {
        attributes.put(class_5134.field_23716, new class_1324(maxHealth));
        health = (float) maxHealth;
    }

    public class_1324 method_5996(String attribute) {
        return attributes.get(attribute);
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = health;
    }
}
