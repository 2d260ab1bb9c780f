package com.privario.guiengine.client;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * An integer slider widget: a dark groove with a bright, draggable knob and a
 * trailing label showing the current value. Click or drag within the groove to
 * set the value; the {@code onChanged} consumer fires as it changes.
 */
public class LeivSliderWidget extends LeivWidget {

    /** Width of the draggable knob. */
    private static final int KNOB_WIDTH = 6;

    private final int min, max, step;
    private final Consumer<Integer> onChanged;
    private int value;

    public LeivSliderWidget(int x, int y, int width, int height,
                            Font font, int min, int max, int step, int initialValue,
                            Consumer<Integer> onChanged) {
        super(x, y, width, height, font, Component.literal(""));
        this.min = min;
        this.max = max;
        // Step is floored at 1, so a zero or negative step cannot divide by zero when snapping.
        this.step = Math.max(1, step);
        this.value = clamp(initialValue);
        this.onChanged = onChanged;
    }

    public int getValue() { return value; }
    public void setValue(int value) { this.value = clamp(value); }

    private int clamp(int v) { return Math.max(min, Math.min(max, v)); }

    /** Maps a mouse x coordinate to a step-snapped value across the groove. */
    private int valueFromMouse(double mouseX) {
        double trackStart = getX() + KNOB_WIDTH / 2.0;
        double trackEnd = getX() + getWidth() - KNOB_WIDTH / 2.0;
        // The floor of 1 guards against a zero-length track when the widget is no wider than the
        // knob.
        double t = (mouseX - trackStart) / Math.max(1, trackEnd - trackStart);
        t = Math.max(0, Math.min(1, t));
        // The value is rounded to an int before snapping. Example: x 66, width 140 gives a track
        // of 69..203. A click at 113 gives t = 44 / 134 = 0.33, raw 33, and 33 / 5 = 6.6, rounded
        // to 7, so the value is 35.
        int raw = (int) Math.round(min + t * (max - min));
        // Clamped because rounding up a step can pass max when the range is not a multiple of
        // step.
        int stepped = min + (int) Math.round((raw - min) / (double) step) * step;
        return clamp(stepped);
    }

    private void applyValue(int newValue) {
        // The listener fires only on a real change, so dragging within one step is silent.
        if (newValue != value) {
            this.value = newValue;
            onChanged.accept(this.value);
        }
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        int trackY = getY() + getHeight() / 2 - 2;
        int knobX = knobX();

        // Dark groove (full track) — unfilled portion.
        g.fill(getX(), trackY, getX() + getWidth(), trackY + 4, 0xFF3A3A48);
        // Lighter filled portion up to the knob.
        g.fill(getX(), trackY, knobX + KNOB_WIDTH / 2, trackY + 4, 0xFF4A7AAA);

        // Bright, draggable knob.
        g.fill(knobX, getY(), knobX + KNOB_WIDTH, getY() + getHeight(), 0xFFCCCCDD);
        g.fill(knobX, getY(), knobX + KNOB_WIDTH, getY() + 1, 0xFFFFFFFF);
        g.fill(knobX, getY() + getHeight() - 1, knobX + KNOB_WIDTH, getY() + getHeight(), 0xFF888899);

        // Trailing label showing the current value.
        g.text(font, Integer.toString(value), getX() + getWidth() + 5,
               getY() + (getHeight() - font.lineHeight) / 2, 0xFFFFFFFF, false);
    }

    private int knobX() {
        // The floor of 1 keeps min == max from dividing by zero.
        double t = (value - min) / (double) Math.max(1, (max - min));
        int trackWidth = getWidth() - KNOB_WIDTH;
        return getX() + (int) Math.round(t * trackWidth);
    }

    @Override
    public void onClick(MouseButtonEvent e, boolean doubleClick) {
        applyValue(valueFromMouse(e.x()));
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent e, double dragX, double dragY) {
        if (e.button() == 0) {
            applyValue(valueFromMouse(e.x()));
            return true;
        }
        return false;
    }
}
