/*
 * Integer slider that maps the mouse x position onto the range min to max, snaps the result to the
 * step grid counted from min, and draws the track, a filled part, the knob and the current value.
 * A click (method_25348) and a left-button drag (method_25403) both go through valueFromMouse and
 * then applyValue, which calls onChanged only when the value really changes. setValue clamps like
 * the constructor but never calls onChanged.
 */
package com.privario.guiengine.client;

import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Integer-Slider mit Live-Callback: zieht man den Regler, wird
 * {@code onChanged} sofort (auf den exakten Zielwert gestuft) aufgerufen.
 */
public class LeivSliderWidget extends LeivWidget {

    /**
     * The track start and end are inset by half the knob width, so the knob centre can reach both
     * ends of the widget.
     */
    private static final int KNOB_WIDTH = 6;

    private final int min;
    private final int max;
    private final int step;
    private final Consumer<Integer> onChanged;

    private int value;

    public LeivSliderWidget(int x, int y, int w, int h, class_327 font,
                            int min, int max, int step, int initial,
                            Consumer<Integer> onChanged) {
        super(x, y, w, h, font, class_2561.method_43470(""));
        this.min = min;
        this.max = max;
        // A step below 1 becomes 1, so the snapping division in valueFromMouse never divides by
        // zero.
        this.step = Math.max(1, step);
        this.value = clamp(initial);
        this.onChanged = onChanged;
    }

    public int getValue() { return value; }

    public void setValue(int v) { this.value = clamp(v); }

    private int clamp(int v) {
        // If min were greater than max, every input would come back as min.
        return Math.max(min, Math.min(max, v));
    }

    private int valueFromMouse(double mouseX) {
        double trackStart = method_46426() + KNOB_WIDTH / 2.0;
        double trackEnd = method_46426() + method_25368() - KNOB_WIDTH / 2.0;
        // Math.max(1, ...) keeps the divisor positive when method_25368() is at most KNOB_WIDTH.
        // The ratio is then limited to 0..1, so positions past either end give min or max.
        double rel = (mouseX - trackStart) / Math.max(1, (trackEnd - trackStart));
        rel = Math.max(0, Math.min(1, rel));
        int raw = (int) Math.round(min + rel * (max - min));
        // Ab 'min' gerundet auf die Schrittweite einrasten
        int stepped = min + (int) Math.round((raw - min) / (double) step) * step;
        // Snapping can overshoot. With max 10 and step 4, raw 10 gives 10/4 = 2.5, which rounds to
        // 3, giving 12, and the clamp brings it back to 10.
        return clamp(stepped);
    }

    private void applyValue(int newValue) {
        // Drags that stay on the same snapped value fire no callback.
        if (newValue != value) {
            value = newValue;
            onChanged.accept(value);
        }
    }

    @Override
    protected void method_48579(class_332 g, int mouseX, int mouseY, float partialTick) {
        // The track is a 4-pixel bar centred vertically in the widget.
        int trackY = method_46427() + method_25364() / 2 - 2;
        int knobX = knobX();
        // Track
        g.method_25294(method_46426(), trackY, method_46426() + method_25368(), trackY + 4, 0xFF3A3A48);
        // Gefuellter Teil bis zum Knopf
        g.method_25294(method_46426(), trackY, knobX + KNOB_WIDTH / 2, trackY + 4, 0xFF4A7AAA);
        // Knopf
        g.method_25294(knobX, method_46427(), knobX + KNOB_WIDTH, method_46427() + method_25364(),
                0xFFCCCCDD);
        // A one-pixel light strip on the knob's top edge.
        g.method_25294(knobX, method_46427(), knobX + KNOB_WIDTH, method_46427() + 1, 0xFFFFFFFF);
        // A one-pixel dark strip on the knob's bottom edge.
        g.method_25294(knobX, method_46427() + method_25364() - 1, knobX + KNOB_WIDTH, method_46427() + method_25364(), 0xFF888899);
        // Wert rechts daneben
        g.method_51433(font, Integer.toString(value),
                method_46426() + method_25368() + 5,
                method_46427() + (method_25364() - font.field_2000) / 2,
                0xFFFFFFFF, false);
    }

    private int knobX() {
        // When min equals max the divisor becomes 1, so rel is 0 and the knob sits at the left.
        // Example: min 0, max 100, value 25 and width 106 give a track width of 100 and knobX =
        // method_46426() + 25.
        double rel = (value - min) / (double) Math.max(1, max - min);
        int trackWidth = method_25368() - KNOB_WIDTH;
        return method_46426() + (int) Math.round(rel * trackWidth);
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        // Klick auf die Strecke setzt den Wert direkt (rastet auf die Schrittweite ein)
        applyValue(valueFromMouse(mouseX));
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Only button 0 changes the value. Other buttons return false and leave the drag
        // unhandled.
        if (button == 0) {
            applyValue(valueFromMouse(mouseX));
            return true;
        }
        return false;
    }
}
