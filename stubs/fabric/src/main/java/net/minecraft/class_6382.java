package net.minecraft;

/** Stand-in for Minecraft's narration builder (intermediary class_6382): takes what a screen reader would say. */
public interface class_6382 {

    void add(String part);
}
