/*
 * Turns a subclass's list of option descriptions into stacked rows of widgets inside the panel.
 * Each build clears the option and region lists, adds the header, lets defineOptions fill the list
 * and then lays the options out top to bottom. Each option adds its own widgets to the screen and
 * records a hover Region sized by its row span. hoverDescription maps the mouse to the first
 * matching region and translates that region's description key. Options hold get and set callbacks
 * instead of values, so their labels are read back from the caller's state when laid out or
 * clicked.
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

import net.minecraft.class_2561;
import net.minecraft.class_4185;

/**
 * Template for option/settings screens with toggle, slider, decimal slider and
 * cycle rows. Options are defined via {@link #defineOptions} and laid out below
 * the header. Hovering a row shows its description, translated via
 * {@link #resolveText(String)}.
 */
public abstract class LeivOptionScreen extends LeivScreenBase
{
    /**
     * One row unit: layout moves y on, and sizes hover regions, by rowSpan() times this value.
     */
    private static final int ROW_HEIGHT = 24;
    private static final int PILL_W = 44;
    private static final int PILL_H = 12;

    private final List<LeivOption> options = new ArrayList<>();
    /**
     * Hit box for one option's description in screen coordinates, recorded during layout.
     */
    private record Region( String descKey, int x, int y, int w, int h ) {}
    private final List<Region> regions = new ArrayList<>();

    /** A single option on the screen (toggle / slider / cycle). */
    public interface LeivOption
    {
        /** Lays out the option at {@code (left, y)} on {@code screen}. */
        void layout( LeivOptionScreen screen, int left, int y );

        /** Rows occupied by this option (for layout and hover detection). 1 row = 24 px, default 1. */
        default int rowSpan() { return 1; }

        /**
         * Translation key for the text on the option's button or name label.
         */
        String nameKey();

        /**
         * Translation key whose text is shown as the tooltip while the row is hovered.
         */
        String descKey();

        /** Toggle: name button + ON/OFF state pill. */
        static LeivOption toggle( String nameKey, String descKey,
                                  BooleanSupplier get, Consumer<Boolean> set )
        {
            return new ToggleOption( nameKey, descKey, get, set );
        }

        /** Slider: label + value label + drag slider. */
        static LeivOption slider( String nameKey, String descKey,
                                  int min, int max, int step,
                                  IntSupplier get, Consumer<Integer> set,
                                  Function<Integer, String> format )
        {
            return new SliderOption( nameKey, descKey, min, max, step, get, set, format );
        }

        /** Decimal slider: label + value label + decimal drag slider. */
        static LeivOption decimalSlider( String nameKey, String descKey,
                                         double min, double max, double step,
                                         DoubleSupplier get, DoubleConsumer set,
                                         Function<Double, String> format )
        {
            return new DecimalSliderOption( nameKey, descKey, min, max, step, get, set, format );
        }

        /** Cycle: button cycling through a value list; label = translated formatKey(value). */
        static LeivOption cycle( String nameKey, String descKey,
                                 String[] values,
                                 Supplier<String> get, Consumer<String> set,
                                 Function<String, String> formatKey )
        {
            return new CycleOption( nameKey, descKey, values, get, set, formatKey );
        }
    }

    protected LeivOptionScreen( class_2561 title, int panelW, int panelH )
    {
        super( title, panelW, panelH );
    }

    /** Add your options here; they are laid out below the header. */
    protected abstract void defineOptions( List<LeivOption> out );

    /** Shortcut for {@code LeivTranslationEngine.get().translate(key)}. */
    protected String resolveText( String key )
    {
        return LeivTranslationEngine.get().translate( key );
    }

    /** Label for an ON/OFF pill (override to change wording/translation). */
    protected String onOffText( boolean on )
    {
        return on ? "ON" : "OFF";
    }

    @Override
    protected void buildWidgets()
    {
        // Clearing comes first because buildWidgets runs on every init and refresh. Without it,
        // options from an earlier build would be laid out again next to the new ones, and stale
        // regions would keep answering hovers.
        options.clear();
        regions.clear();
        addHeaderTitle();
        // Called on every build; each option it adds is laid out once per build, and layout
        // reassigns the option's widget fields.
        defineOptions( options );
        layoutOptions();
        addCloseButton();
    }

    @Override
    protected void refresh()
    {
        options.clear();
        regions.clear();
        super.refresh();
    }

    private void layoutOptions()
    {
        // left and top are set by the base class before buildWidgets runs on init. The first row
        // starts 34 below the panel top, under the header. Example: a toggle, a slider and a cycle
        // land at top+34, top+58 and top+106, because the slider spans two rows.
        int y = top + 34;
        for ( LeivOption option : options )
        {
            option.layout( this, left, y );
            // The region is inset 16 on each side and covers the option's whole row span, even
            // where its widgets are narrower.
            regions.add( new Region( option.descKey(), left + 16, y,
                panelW - 32, option.rowSpan() * ROW_HEIGHT ) );
            y += option.rowSpan() * ROW_HEIGHT;
        }
    }

    @Override
    protected class_2561 hoverDescription( int mouseX, int mouseY )
    {
        for ( Region region : regions )
        {
            // Left and top edges are inclusive, right and bottom edges exclusive, and the first
            // region in layout order wins.
            if ( mouseX >= region.x() && mouseX < region.x() + region.w()
                && mouseY >= region.y() && mouseY < region.y() + region.h() )
            {
                return class_2561.method_43470( resolveText( region.descKey() ) );
            }
        }
        // Null means no tooltip is drawn.
        return null;
    }

    /**
     * Returns the live list, so callers see it emptied and refilled on every build.
     */
    protected List<LeivOption> options() { return options; }

    /** Toggle row: name button + state pill. */
    private static final class ToggleOption implements LeivOption
    {
        private final String nameKey;
        private final String descKey;
        private final BooleanSupplier get;
        private final Consumer<Boolean> set;
        /**
         * Set by layout and null before the first layout, which updatePill checks.
         */
        private LeivLabelWidget pill;
        private LeivOptionScreen screen;

        ToggleOption( String nameKey, String descKey, BooleanSupplier get, Consumer<Boolean> set )
        {
            this.nameKey = nameKey;
            this.descKey = descKey;
            this.get = get;
            this.set = set;
        }

        @Override
        public void layout( LeivOptionScreen screen, int left, int y )
        {
            this.screen = screen;
            // A click flips the setting by reading it through get and writing the negation through
            // set. It then redraws the pill from get, not from the flipped value.
            screen.method_37063( class_4185.method_46430(
                class_2561.method_43470( screen.resolveText( nameKey ) ), b ->
                {
                    set.accept( !get.getAsBoolean() );
                    updatePill();
                } ).method_46434( left + 16, y, 150, 20 ).method_46431() );
            // The pill sits 176 right of the panel's left edge and 4 down, beside the 150-wide
            // button. It starts empty, and updatePill fills it at once.
            pill = new LeivLabelWidget( left + 176, y + 4, PILL_W, PILL_H, screen.field_22793, "" ).centered();
            screen.method_37063( pill );
            updatePill();
        }

        private void updatePill()
        {
            if ( pill == null || screen == null ) return;
            boolean on = get.getAsBoolean();
            pill.setText( screen.onOffText( on ) );
            // The colour comes from the read-back state, so the pill matches whatever get reports
            // after set ran.
            pill.background( on ? 0xFF2E6A2E : 0xFF6A2E2E );
        }

        @Override public String nameKey() { return nameKey; }
        @Override public String descKey() { return descKey; }
    }

    /** Slider row: label above (with value) + slider below. */
    private static final class SliderOption implements LeivOption
    {
        private final String nameKey;
        private final String descKey;
        private final int min;
        private final int max;
        private final int step;
        private final IntSupplier get;
        private final Consumer<Integer> set;
        private final Function<Integer, String> format;
        /**
         * Label showing the formatted current value; reassigned on each layout.
         */
        private LeivLabelWidget value;

        SliderOption( String nameKey, String descKey, int min, int max, int step,
                      IntSupplier get, Consumer<Integer> set,
                      Function<Integer, String> format )
        {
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
        public void layout( LeivOptionScreen screen, int left, int y )
        {
            screen.method_37063( new LeivLabelWidget( left + 16, y, 130, 12,
                screen.field_22793, screen.resolveText( nameKey ) + ":" ).color( 0xFFFFFFFF ) );
            value = new LeivLabelWidget( left + 176, y, 70, 12, screen.field_22793, "" ).centered().color( 0xFFFFFF55 );
            screen.method_37063( value );
            // The slider starts at get.getAsInt() as read at layout time and sits 14 below the
            // name label, which is why the option spans two rows.
            screen.method_37063( new LeivSliderWidget( left + 16, y + 14,
                140, 14, screen.field_22793, min, max, step, get.getAsInt(), v ->
                {
                    set.accept( v );
                    // During a drag the label is formatted from the slider's value v instead of
                    // being read back through get.
                    value.setText( format.apply( v ) );
                } ) );
            // Fills the value label before the first drag.
            updateValue();
        }

        private void updateValue()
        {
            if ( value != null ) value.setText( format.apply( get.getAsInt() ) );
        }

        @Override public int rowSpan() { return 2; }

        @Override public String nameKey() { return nameKey; }
        @Override public String descKey() { return descKey; }
    }

    /** Decimal slider row: label above (with value) + decimal slider below. */
    private static final class DecimalSliderOption implements LeivOption
    {
        private final String nameKey;
        private final String descKey;
        private final double min;
        private final double max;
        private final double step;
        private final DoubleSupplier get;
        private final DoubleConsumer set;
        private final Function<Double, String> format;
        private LeivLabelWidget value;

        DecimalSliderOption( String nameKey, String descKey, double min, double max, double step,
                             DoubleSupplier get, DoubleConsumer set,
                             Function<Double, String> format )
        {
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
        public void layout( LeivOptionScreen screen, int left, int y )
        {
            screen.method_37063( new LeivLabelWidget( left + 16, y, 130, 12,
                screen.field_22793, screen.resolveText( nameKey ) + ":" ).color( 0xFFFFFFFF ) );
            value = new LeivLabelWidget( left + 176, y, 70, 12, screen.field_22793, "" ).centered().color( 0xFFFFFF55 );
            screen.method_37063( value );
            // Same layout as the integer slider, but with a LeivDecimalSliderWidget. That widget
            // also draws its own one-decimal text at left+161, just before this formatted label at
            // left+176.
            screen.method_37063( new LeivDecimalSliderWidget( left + 16, y + 14,
                140, 14, screen.field_22793, min, max, step, get.getAsDouble(), v ->
                {
                    set.accept( v );
                    // The widget calls this only when the snapped value changes by more than
                    // 1.0e-6.
                    value.setText( format.apply( v ) );
                } ) );
            updateValue();
        }

        private void updateValue()
        {
            if ( value != null ) value.setText( format.apply( get.getAsDouble() ) );
        }

        @Override public int rowSpan() { return 2; }

        @Override public String nameKey() { return nameKey; }
        @Override public String descKey() { return descKey; }
    }

    /** Cycle row: button cycling the value; value label = translated formatKey(value). */
    private static final class CycleOption implements LeivOption
    {
        private final String nameKey;
        private final String descKey;
        private final String[] values;
        private final Supplier<String> get;
        private final Consumer<String> set;
        private final Function<String, String> formatKey;
        private LeivLabelWidget value;
        /**
         * Kept so updateValue can translate through the screen; null until the first layout.
         */
        private LeivOptionScreen screen;

        CycleOption( String nameKey, String descKey, String[] values,
                     Supplier<String> get, Consumer<String> set,
                     Function<String, String> formatKey )
        {
            this.nameKey = nameKey;
            this.descKey = descKey;
            this.values = values;
            this.get = get;
            this.set = set;
            this.formatKey = formatKey;
        }

        @Override
        public void layout( LeivOptionScreen screen, int left, int y )
        {
            this.screen = screen;
            screen.method_37063( class_4185.method_46430(
                class_2561.method_43470( screen.resolveText( nameKey ) ), b ->
                {
                    // indexOf compares with equals. Example with values {a, b, c}: current b gives
                    // index 1 and sets c, and current c wraps to a. A value not in the array gives
                    // -1, so the next value is values[0].
                    int idx = Arrays.asList( values ).indexOf( get.get() );
                    set.accept( values[( idx + 1 ) % values.length] );
                    updateValue();
                } ).method_46434( left + 16, y, 150, 20 ).method_46431() );
            // Width 70 and height PILL_H, placed where the toggle pill would be.
            value = new LeivLabelWidget( left + 176, y + 4, 70, PILL_H, screen.field_22793, "" ).centered().color( 0xFFFFFF55 );
            screen.method_37063( value );
            updateValue();
        }

        private void updateValue()
        {
            if ( value == null || screen == null ) return;
            // formatKey is applied to the current value and its result is passed to resolveText,
            // so it is treated as a translation key, not as display text.
            value.setText( screen.resolveText( formatKey.apply( get.get() ) ) );
        }

        @Override public String nameKey() { return nameKey; }
        @Override public String descKey() { return descKey; }
    }
}
