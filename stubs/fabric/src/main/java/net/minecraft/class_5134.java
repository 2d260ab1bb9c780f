package net.minecraft;

/** Stand-in for Minecraft's entity attributes (intermediary class_5134): the max-health attribute's id. */
public final class class_5134 {

    public static final String field_23716 = "minecraft:max_health";

    private class_5134() {
    }
}
