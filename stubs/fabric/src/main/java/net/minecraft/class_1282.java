package net.minecraft;

/** Stand-in for Minecraft's damage source (intermediary class_1282): the kind of damage. */
public record class_1282(String type) {
}
