package net.minecraft;

/** Stand-in for Minecraft's registry entry (intermediary class_6880): holds its value. */
public record class_6880<T>(T comp_349) {
}
