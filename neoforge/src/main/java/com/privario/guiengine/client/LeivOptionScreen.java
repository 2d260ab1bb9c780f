/*
 * A panel screen that shows options in stacked rows, plus a translated description tooltip while
 * the mouse is over a row. Subclasses fill the list in defineOptions; buildWidgets then clears old
 * state, adds the header, lays each option out downward from top + 34 and adds the close button.
 * Each option adds its own widgets through layout, reading and writing its setting only through
 * the supplier and consumer it was built with. layoutOptions records one hit rectangle per option,
 * and hoverDescription searches these every frame.
 */
package com.privario.guiengine.client;

import de.privario.leivstranslation.LeivTranslationEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;
import java.util.function.DoubleSupplier;
import java.util.function.Function;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class LeivOptionScreen extends LeivScreenBase {

    /**
     * One row is 24 px; two-row options such as sliders take 48.
     */
    private static final int ROW_HEIGHT = 24;

    // Size of a toggle's ON / OFF state pill.
    private static final int PILL_W = 44;
    private static final int PILL_H = 12;

    /**
     * Filled again from defineOptions on each build, so option objects from an earlier layout are
     * dropped.
     */
    private final List<LeivOption> options = new ArrayList<>();

    // Hit rectangles for the description tooltip, recorded during layout.
    private final List<Region> regions = new ArrayList<>();

    protected LeivOptionScreen(Component title, int panelW, int panelH) {
        super(title, panelW, panelH);
    }

    // Subclasses declare their options here.
    protected abstract void defineOptions(List<LeivOption> options);

    // Resolves a language key to a display string through the translation engine.
    protected String resolveText(String key) {
        // Panel text, option names and tooltip descriptions all go through this hook, so
        // overriding it changes every string this screen translates.
        return LeivTranslationEngine.get().translate(key);
    }

    // Display string for a toggle's ON / OFF state. Override for localization.
    protected String onOffText(boolean on) {
        // Only toggles use this text; it is read again each time a pill is updated.
        return on ? "ON" : "OFF";
    }

    @Override
    protected void buildWidgets() {
        // init and refresh both end up here, so without these clears defineOptions would append a
        // second copy of every option and region.
        options.clear();
        regions.clear();
        // The order matters: options must be defined before layoutOptions walks them, and the
        // close button is added last.
        addHeaderTitle();
        defineOptions(options);
        layoutOptions();
        addCloseButton();
    }

    @Override
    protected void refresh() {
        options.clear();
        regions.clear();
        super.refresh();
    }

    private void layoutOptions() {
        // The first row starts 34 px below the panel top, below the 26 px header band painted by
        // LeivScreenBase.
        int y = top + 34;
        for (LeivOption option : options) {
            option.layout(this, left, y);
            // Each region covers the row from the widgets' left inset across panelW - 32 and down
            // rowSpan rows; with top 20, a toggle gets y 54 to 78 and a following slider y 78 to
            // 126.
            regions.add(new Region(option.descKey(), left + 16, y, panelW - 32, option.rowSpan() * ROW_HEIGHT));
            y += option.rowSpan() * ROW_HEIGHT;
        }
    }

    @Override
    protected Component hoverDescription(int mouseX, int mouseY) {
        // Regions are stacked without overlap, so at most one can match; a null result means no
        // tooltip.
        for (Region region : regions) {
            if (mouseX >= region.x() && mouseX < region.x() + region.w()
                    && mouseY >= region.y() && mouseY < region.y() + region.h()) {
                return Component.literal(resolveText(region.descKey()));
            }
        }
        return null;
    }

    /**
     * Returns the live list itself, so changes made through it affect the next layout pass.
     */
    protected List<LeivOption> options() {
        return options;
    }

    // A single configurable setting.
    public interface LeivOption {
        /**
         * Receives the panel's left edge and the row's top y and must add its widgets to the given
         * screen.
         */
        void layout(LeivOptionScreen screen, int left, int y);
        String nameKey();
        String descKey();
        // Number of vertical rows this option occupies (1 by default, 2 for sliders).
        default int rowSpan() { return 1; }

        // Toggle — a button showing the name, with the colored ON / OFF state pill
        // next to it, aligned in a second column.
        static LeivOption toggle(String nameKey, String descKey,
                                 BooleanSupplier get, Consumer<Boolean> set) {
            // Each factory only stores its arguments; no widgets exist until layout runs.
            return new ToggleOption(nameKey, descKey, get, set);
        }

        // Slider — the name as a label, the slider track beneath, and the current
        // value formatted to the right.
        static LeivOption slider(String nameKey, String descKey,
                                 int min, int max, int step,
                                 IntSupplier get, Consumer<Integer> set,
                                 Function<Integer, String> format) {
            return new SliderOption(nameKey, descKey, min, max, step, get, set, format);
        }

        // Decimal Slider
        static LeivOption decimalSlider(String nameKey, String descKey,
                                        double min, double max, double step,
                                        DoubleSupplier get, DoubleConsumer set,
                                        Function<Double, String> format) {
            // The getter supplies the slider's start value and the label text; the setter runs for
            // every accepted change.
            return new DecimalSliderOption(nameKey, descKey, min, max, step, get, set, format);
        }

        // Cycle — a button with the name, plus a value label showing the current value.
        static LeivOption cycle(String nameKey, String descKey,
                                String[] values, Supplier<String> get,
                                Consumer<String> set,
                                Function<String, String> formatKey) {
            // values gives the cycling order, and formatKey turns the current value into a
            // language key for the label.
            return new CycleOption(nameKey, descKey, values, get, set, formatKey);
        }
    }

    /**
     * Hit rectangle in screen pixels tied to the description key shown when the mouse is inside
     * it.
     */
    private record Region(String descKey, int x, int y, int w, int h) { }

    // Toggle pill.
    private static final class ToggleOption implements LeivOption {
        private final String nameKey;
        private final String descKey;
        private final BooleanSupplier get;
        private final Consumer<Boolean> set;

        /**
         * pill and screen stay null until layout, and updatePill does nothing before then.
         */
        private LeivLabelWidget pill;
        private LeivOptionScreen screen;

        ToggleOption(String nameKey, String descKey, BooleanSupplier get, Consumer<Boolean> set) {
            this.nameKey = nameKey;
            this.descKey = descKey;
            this.get = get;
            this.set = set;
        }

        @Override
        public void layout(LeivOptionScreen screen, int left, int y) {
            this.screen = screen;
            // A click writes the inverse of the value read from get, then updatePill reads get
            // again, so the pill shows whatever the setting actually became.
            screen.addRenderableWidget(Button.builder(Component.literal(screen.resolveText(nameKey)), b -> {
                set.accept(!get.getAsBoolean());
                updatePill();
            }).bounds(left + 16, y, 150, 20).build());

            // The 12 px pill is placed 4 px down so it sits centered against the 20 px button; (20
            // - 12) / 2 = 4.
            this.pill = new LeivLabelWidget(left + 176, y + 4, PILL_W, PILL_H, screen.font, "").centered();
            screen.addRenderableWidget(pill);
            updatePill();
        }

        private void updatePill() {
            if (pill == null || screen == null) return;
            boolean on = get.getAsBoolean();
            pill.setText(screen.onOffText(on));
            // One background color for on and another for off; only the color and text change, the
            // pill keeps its position.
            pill.background(on ? 0xFF2E6A2E : 0xFF6A2E2E);
        }

        @Override public String nameKey() { return nameKey; }
        @Override public String descKey() { return descKey; }
    }

    // Slider.
    private static final class SliderOption implements LeivOption {
        private final String nameKey;
        private final String descKey;
        private final int min;
        private final int max;
        private final int step;
        private final IntSupplier get;
        private final Consumer<Integer> set;
        private final Function<Integer, String> format;

        /**
         * Value label next to the name; null until layout.
         */
        private LeivLabelWidget value;

        SliderOption(String nameKey, String descKey, int min, int max, int step,
                     IntSupplier get, Consumer<Integer> set, Function<Integer, String> format) {
            this.nameKey = nameKey;
            this.descKey = descKey;
            this.min = min;
            this.max = max;
            this.step = step;
            this.get = get;
            this.set = set;
            this.format = format;
        }

        @Override
        public void layout(LeivOptionScreen screen, int left, int y) {
            // Label on top, color white.
            screen.addRenderableWidget(new LeivLabelWidget(left + 16, y, 130, 12, screen.font, screen.resolveText(nameKey) + ":").color(0xFFFFFFFF));
            // Current value right next to the label, centered.
            this.value = new LeivLabelWidget(left + 176, y, 70, 12, screen.font, "").centered().color(0xFFFFFF55);
            screen.addRenderableWidget(value);
            // The track beneath the label.
            screen.addRenderableWidget(new LeivSliderWidget(left + 16, y + 14, 140, 14, screen.font,
                    min, max, step, get.getAsInt(), v -> {
                set.accept(v);
                value.setText(format.apply(v));
            }));
            // Fills the label once at layout, before any slider movement.
            updateValue();
        }

        private void updateValue() {
            if (value != null) value.setText(format.apply(get.getAsInt()));
        }

        /**
         * Two rows: the name row, and the track placed 14 px lower with a height of 14.
         */
        @Override public int rowSpan() { return 2; }
        @Override public String nameKey() { return nameKey; }
        @Override public String descKey() { return descKey; }
    }

    // Decimal slider — a slider whose step is fractional and whose value
    // is a double. Carbon copy of SliderOption, just with double-typed fields.
    private static final class DecimalSliderOption implements LeivOption {
        private final String nameKey;
        private final String descKey;
        private final double min;
        private final double max;
        private final double step;
        private final DoubleSupplier get;
        private final DoubleConsumer set;
        private final Function<Double, String> format;

        private LeivLabelWidget value;

        DecimalSliderOption(String nameKey, String descKey, double min, double max, double step,
                            DoubleSupplier get, DoubleConsumer set, Function<Double, String> format) {
            this.nameKey = nameKey;
            this.descKey = descKey;
            this.min = min;
            this.max = max;
            this.step = step;
            this.get = get;
            this.set = set;
            this.format = format;
        }

        @Override
        public void layout(LeivOptionScreen screen, int left, int y) {
            screen.addRenderableWidget(new LeivLabelWidget(left + 16, y, 130, 12, screen.font, screen.resolveText(nameKey) + ":").color(0xFFFFFFFF));
            value = new LeivLabelWidget(left + 176, y, 70, 12, screen.font, "").centered().color(0xFFFFFF55);
            screen.addRenderableWidget(value);
            // LeivDecimalSliderWidget clamps the start value, snaps moves to the step and calls
            // back only on changes above 1e-6; it also prints its own one-decimal value right of
            // the track, on the row under this label.
            screen.addRenderableWidget(new LeivDecimalSliderWidget(left + 16, y + 14, 140, 14, screen.font,
                    min, max, step, get.getAsDouble(), v -> {
                set.accept(v);
                value.setText(format.apply(v));
            }));
            updateValue();
        }

        private void updateValue() {
            // Shows the formatted setting right after layout, before the user touches the slider.
            if (value != null) value.setText(format.apply(get.getAsDouble()));
        }

        @Override public int rowSpan() { return 2; }
        @Override public String nameKey() { return nameKey; }
        @Override public String descKey() { return descKey; }
    }


    // Cycle button. The value label sits to the right of the button, centered.
    private static final class CycleOption implements LeivOption {
        private final String nameKey;
        private final String descKey;
        private final String[] values;
        private final Supplier<String> get;
        private final Consumer<String> set;
        private final Function<String, String> formatKey;

        private LeivLabelWidget value;
        private LeivOptionScreen screen;

        CycleOption(String nameKey, String descKey, String[] values,
                    Supplier<String> get, Consumer<String> set,
                    Function<String, String> formatKey) {
            this.nameKey = nameKey;
            this.descKey = descKey;
            this.values = values;
            this.get = get;
            this.set = set;
            this.formatKey = formatKey;
        }

        @Override
        public void layout(LeivOptionScreen screen, int left, int y) {
            this.screen = screen;
            screen.addRenderableWidget(Button.builder(Component.literal(screen.resolveText(nameKey)), b -> {
                // indexOf gives -1 for a value not in the array, so (idx + 1) wraps to the first
                // entry; with {a, b, c} and current c, idx 2 gives 3 % 3 = 0, picking a. An empty
                // array makes the modulo divide by zero and throw ArithmeticException.
                int idx = Arrays.asList(values).indexOf(get.get());
                set.accept(values[(idx + 1) % values.length]);
                updateValue();
            }).bounds(left + 16, y, 150, 20).build());

            // Offset 4 px down to center the 12 px label against the 20 px button.
            this.value = new LeivLabelWidget(left + 176, y + 4, 70, 12, screen.font, "").centered().color(0xFFFFFF55);
            screen.addRenderableWidget(value);
            updateValue();
        }

        private void updateValue() {
            if (value != null && screen != null) {
                // The current value is mapped to a language key and then translated, so the label
                // shows localized text, not the raw value.
                value.setText(screen.resolveText(formatKey.apply(get.get())));
            }
        }

        @Override public String nameKey() { return nameKey; }
        @Override public String descKey() { return descKey; }
    }
}
