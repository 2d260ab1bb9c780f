package net.minecraft;

/** Stand-in for Minecraft's attribute instance (intermediary class_1324): holds its value. */
public class class_1324 {

    private double value;

    public class_1324(double value) {
        this.value = value;
    }

    public double method_6194() {
        return value;
    }

    public void method_6192(double value) {
        this.value = value;
    }
}
