package net.minecraft;

/** Stand-in for Minecraft's item stack (intermediary class_1799): an item id and a count. */
public record class_1799(String item, int count) {
}
