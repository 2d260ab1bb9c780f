package net.minecraft;

/** Stand-in for Minecraft's resource types (intermediary class_3264): only the client resources. */
public enum class_3264 {
    field_14188
}
