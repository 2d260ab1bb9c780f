package net.minecraft;

/** Stand-in for Minecraft's profiler (intermediary class_3695): the project only hands it on. */
public interface class_3695 {
}
