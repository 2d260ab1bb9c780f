package net.minecraft;

/** Stand-in for Minecraft's input utilities (intermediary class_3675): only the input type of keyboard keys. */
public final class class_3675 {

    private class_3675() {
    }

    public enum class_307 {
        field_1668
    }
}
