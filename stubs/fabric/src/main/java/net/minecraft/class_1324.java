package net.minecraft;

/** Stand-in for Minecraft's attribute instance (intermediary class_1324): a base value plus flat modifiers. */
public class class_1324 {

    private double value;
    private double modifiers;

    public class_1324(double value) {
        this.value = value;
    }

    /** The value with its modifiers. */
    public double method_6194() {
        // Unlike the game: no multipliers, no clamping.
        return value + modifiers;
    }

    /** The base value. */
    public double method_6201() {
        return value;
    }

    public void method_6192(double value) {
        this.value = value;
    }

    /** Adds a flat modifier (such as Health Boost's), for a test. */
    public void addModifier(double amount) {
        modifiers += amount;
    }
}
