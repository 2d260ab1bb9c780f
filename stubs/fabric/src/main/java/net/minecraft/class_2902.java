package net.minecraft;

/** Stand-in for Minecraft's heightmap (intermediary class_2902): only the type the project asks for. */
public final class class_2902 {

    private class_2902() {
    }

    public enum class_2903 {
        field_13203
    }
}
