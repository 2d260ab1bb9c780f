package net.minecraft;

/** Stand-in for Minecraft's hover event (intermediary class_2568): the text shown on hover. */
public record class_2568(class_2561 text) {
}
