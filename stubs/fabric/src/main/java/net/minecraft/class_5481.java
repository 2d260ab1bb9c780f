package net.minecraft;

/** Stand-in for Minecraft's ordered text (intermediary class_5481): one wrapped line of a text. */
public record class_5481(String text) {
}
