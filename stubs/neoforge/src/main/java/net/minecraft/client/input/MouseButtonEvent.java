package net.minecraft.client.input;

/** Stand-in for Minecraft's MouseButtonEvent: where the mouse is and which button (0 = left). */
public record MouseButtonEvent(double x, double y, int button) {
}
