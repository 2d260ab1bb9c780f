package net.minecraft;

/** Stand-in for Minecraft's click event (intermediary class_2558): an action and its value. */
public record class_2558(String action, String value) {
}
