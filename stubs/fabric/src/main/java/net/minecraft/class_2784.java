package net.minecraft;

/** Stand-in for Minecraft's world border (intermediary class_2784): a square whose bounds come from its centre and size. */
public class class_2784 {

    private double centerX;
    private double centerZ;
    private double size = 60_000_000;

    public void setCenter(double x, double z) {
        centerX = x;
        centerZ = z;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public double method_11976() {
        // Unclamped here, unlike the game's bounds.
        return centerX - size / 2;
    }

    public double method_11963() {
        return centerX + size / 2;
    }

    public double method_11958() {
        return centerZ - size / 2;
    }

    public double method_11977() {
        return centerZ + size / 2;
    }
}
