/*
 * A horizontal slider for a double value held inside [min, max] and snapped to a step. Clicks, and
 * drags with the left button, turn the pointer x into a stepped value through valueFromMouse. That
 * value goes to applyValue, which stores it and calls onChanged only when it really moved. Each
 * frame draws the track, a filled part up to the knob center, the knob, and the value with one
 * decimal just right of the widget.
 */
package com.privario.guiengine.client;

import java.util.Locale;
import java.util.function.DoubleConsumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class LeivDecimalSliderWidget extends LeivWidget {

    private static final int KNOB_WIDTH = 6;

    private final double min;
    private final double max;
    private final double step;
    private final DoubleConsumer onChanged;

    private double value;

    public LeivDecimalSliderWidget(int x, int y, int width, int height,
                                   Font font, double min, double max, double step,
                                   double initialValue, DoubleConsumer onChanged) {
        super(x, y, width, height, font, Component.literal(""));
        this.min = min;
        this.max = max;
        // The step is floored at 0.0001, so a zero or negative step cannot make the division in
        // valueFromMouse blow up or flip sign.
        this.step = Math.max(0.0001, step);
        this.value = clamp(initialValue);
        this.onChanged = onChanged;
    }

    public double getValue() { return value; }

    /**
     * Clamps like the constructor does but does not call onChanged, so only mouse input reaches
     * the callback.
     */
    public void setValue(double value) { this.value = clamp(value); }

    private double clamp(double v) {
        return Math.max(min, Math.min(max, v));
    }

    // Maps a mouse x coordinate to a value snapped to the configured step.
    private double valueFromMouse(double mouseX) {
        double trackStart = getX() + KNOB_WIDTH / 2.0;
        double trackEnd = getX() + getWidth() - KNOB_WIDTH / 2.0;
        // The track runs between the knob centers at each end, so t is 0 with the knob fully left
        // and 1 fully right; the divisor is floored at 1 for widgets narrower than a knob.
        double t = (mouseX - trackStart) / Math.max(1.0, trackEnd - trackStart);
        t = Math.max(0.0, Math.min(1.0, t));

        double raw = min + t * (max - min);
        // Steps are counted from min, not from zero; with min 0.5, step 0.25 and raw 1.37, (0.87 /
        // 0.25) rounds to 3, giving 1.25. Rounding can overshoot max when the range is not a whole
        // number of steps (max 1.0, step 0.4: raw 1.0 rounds to 3 steps = 1.2), which the clamp
        // pulls back to 1.0.
        double stepped = min + Math.round((raw - min) / step) * step;
        return clamp(stepped);
    }

    private void applyValue(double newValue) {
        // The 1e-6 tolerance means dragging within one snapped step fires no callback.
        if (Math.abs(newValue - value) > 1e-6) {
            value = newValue;
            onChanged.accept(value);
        }
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        int trackY = getY() + getHeight() / 2 - 2;
        int knobX = knobX();

        g.fill(getX(), trackY, getX() + getWidth(), trackY + 4, 0xFF3A3A48);
        // The highlighted part of the track ends at the knob's center.
        g.fill(getX(), trackY, knobX + KNOB_WIDTH / 2, trackY + 4, 0xFF4A7AAA);

        g.fill(knobX, getY(), knobX + KNOB_WIDTH, getY() + getHeight(), 0xFFCCCCDD);
        g.fill(knobX, getY(), knobX + KNOB_WIDTH, getY() + 1, 0xFFFFFFFF);
        g.fill(knobX, getY() + getHeight() - 1, knobX + KNOB_WIDTH, getY() + getHeight(), 0xFF888899);

        // Locale.ROOT keeps a dot as the decimal separator whatever the user's locale; with one
        // decimal shown, finer steps such as 0.05 appear rounded.
        String label = String.format(Locale.ROOT, "%.1f", value);
        // The value text is drawn 5 px past the widget's right edge, outside its own bounds.
        g.text(this.font, label, getX() + getWidth() + 5,
                getY() + (getHeight() - this.font.lineHeight) / 2, 0xFFFFFFFF, false);
    }

    private int knobX() {
        // A range under 0.0001 is floored, so min equal to max gives t = 0 and a knob at the left
        // end instead of a division by zero.
        double t = (value - min) / Math.max(0.0001, max - min);
        // The knob's left edge travels from getX() to getX() + width - KNOB_WIDTH; with width 140
        // and t 0.5 it sits 67 px in.
        int trackWidth = getWidth() - KNOB_WIDTH;
        return getX() + (int) Math.round(t * trackWidth);
    }

    @Override
    public void onClick(MouseButtonEvent e, boolean doubleClick) {
        // Unlike dragging, this applies whatever click reaches onClick, with no button check.
        applyValue(valueFromMouse(e.x()));
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent e, double dragX, double dragY) {
        // Only the left button (0) moves the value; other buttons return false and leave it
        // unchanged.
        if (e.button() == 0) {
            applyValue(valueFromMouse(e.x()));
            return true;
        }
        return false;
    }

}
