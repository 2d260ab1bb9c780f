package net.minecraft.util;

/** Stand-in for Minecraft's FormattedCharSequence: one wrapped line of a text. */
public record FormattedCharSequence(String text) {
}
