package net.minecraft;

/** Stand-in for Minecraft's layered HUD drawer (intermediary class_9080): only its layer type. */
public final class class_9080 {

    private class_9080() {
    }

    @FunctionalInterface
    public interface class_9081 {
        void render(class_332 context, float tickDelta);
    }
}
