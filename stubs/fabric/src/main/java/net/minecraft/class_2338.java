package net.minecraft;

/** Stand-in for Minecraft's block position (intermediary class_2338). */
public record class_2338(int method_10263, int method_10264, int method_10260) {

    public static final class_2338 field_10980 = new class_2338(0, 0, 0);

    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public static class_2338 method_49638(class_243 pos) {
        return method_49637(pos.field_1352, pos.field_1351, pos.field_1350);
    }
}
