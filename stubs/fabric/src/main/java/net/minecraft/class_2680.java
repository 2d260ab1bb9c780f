package net.minecraft;

/** Stand-in for Minecraft's block state (intermediary class_2680): the block's id. */
public record class_2680(String block) {
}
