package net.minecraft.client;

/** Stand-in for Minecraft's frame timing handed to HUD layers; the project reads nothing from it. */
public interface DeltaTracker {

    DeltaTracker ZERO = new DeltaTracker() { };
}
