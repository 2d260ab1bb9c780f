/*
 * Holds a double between min and max and maps mouse clicks and left-button drags onto it.
 * valueFromMouse turns a pointer x into a fraction of the track, snaps it to the step grid and
 * clamps it. applyValue stores the result and notifies onChanged only when the value really
 * changed. Rendering places the knob with knobX, the inverse of the same mapping, so the knob
 * centre sits where the pointer maps to the current value. setValue clamps without snapping and
 * never calls onChanged.
 */
package com.privario.guiengine.client;

import java.util.Locale;
import java.util.function.DoubleConsumer;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * A drag slider for decimal values. The value is
 * snapped to a fixed step. Renders a horizontal track with a draggable knob
 * and the current value as text.
 */
public class LeivDecimalSliderWidget extends LeivWidget
{
    private static final int KNOB_WIDTH = 6;

    private final double min;
    private final double max;
    private final double step;
    private final DoubleConsumer onChanged;
    private double value;

    public LeivDecimalSliderWidget( int x, int y, int width, int height, class_327 font,
                                    double min, double max, double step,
                                    double initialValue, DoubleConsumer onChanged )
    {
        super( x, y, width, height, font, class_2561.method_43470( "" ) );
        this.min = min;
        this.max = max;
        // Steps below 1.0e-4 are raised to it, so the snapping division in valueFromMouse never
        // divides by zero.
        this.step = Math.max( 1.0e-4, step );
        // The initial value is only clamped, not snapped, so a value off the step grid is shown as
        // given until the first click or drag.
        this.value = clamp( initialValue );
        this.onChanged = onChanged;
    }

    public double getValue()
    {
        return value;
    }

    public void setValue( double value )
    {
        this.value = clamp( value );
    }

    private double clamp( double v )
    {
        return Math.max( min, Math.min( max, v ) );
    }

    private double valueFromMouse( double mouseX )
    {
        double trackStart = this.method_46426() + KNOB_WIDTH / 2.0;
        double trackEnd = this.method_46426() + this.method_25368() - KNOB_WIDTH / 2.0;
        // The knob centre can move over the width minus one knob, and the Math.max guard keeps a
        // degenerate track from dividing by zero. Example: method_46426() 0 and method_25368() 106
        // give trackStart 3 and trackEnd 103, so mouseX 63 yields t 0.6.
        double t = ( mouseX - trackStart ) / Math.max( 1.0, trackEnd - trackStart );
        t = Math.max( 0.0, Math.min( 1.0, t ) );
        double raw = min + t * ( max - min );
        // snap to the nearest step
        double stepped = min + Math.round( ( raw - min ) / step ) * step;
        // Example with min 0, max 1 and step 0.25: raw 0.6 is 2.4 steps, which rounds to 2, giving
        // 0.5. The clamp catches a last step that overshoots max when the range is not a whole
        // number of steps.
        return clamp( stepped );
    }

    private void applyValue( double newValue )
    {
        // The tolerance stops repeated drag events that land on the same snapped value from firing
        // onChanged again.
        if ( Math.abs( newValue - value ) > 1.0e-6 )
        {
            value = newValue;
            onChanged.accept( value );
        }
    }

    @Override
    protected void method_48579( class_332 g, int mouseX, int mouseY, float partialTick )
    {
        int trackY = this.method_46427() + this.method_25364() / 2 - 2;
        int knobX = knobX();
        g.method_25294( this.method_46426(), trackY, this.method_46426() + this.method_25368(), trackY + 4, 0xFF3A3A48 );
        g.method_25294( this.method_46426(), trackY, knobX + KNOB_WIDTH / 2, trackY + 4, 0xFF4A7AAA );
        g.method_25294( knobX, this.method_46427(), knobX + KNOB_WIDTH, this.method_46427() + this.method_25364(), 0xFFCCCCDD );
        g.method_25294( knobX, this.method_46427(), knobX + KNOB_WIDTH, this.method_46427() + 1, 0xFFFFFFFF );
        g.method_25294( knobX, this.method_46427() + this.method_25364() - 1,
            knobX + KNOB_WIDTH, this.method_46427() + this.method_25364(), 0xFF888899 );

        // Always one decimal place with Locale.ROOT, so finer steps show rounded and the separator
        // is a dot in every locale.
        String label = String.format( Locale.ROOT, "%.1f", value );
        // The label is drawn 5 past the right edge, outside the widget's own width, and vertically
        // offset by (method_25364() - font.field_2000) / 2.
        g.method_51433( this.font, label, this.method_46426() + this.method_25368() + 5,
            this.method_46427() + ( this.method_25364() - this.font.field_2000 ) / 2, 0xFFFFFFFF, false );
    }

    private int knobX()
    {
        // Returns the knob's left edge, and a zero range gives t 0 instead of NaN. Continuing the
        // example above: value 0.5 of a 0..1 range over width 106 gives trackWidth 100, so the
        // knob starts at 50 with its centre at 53, the pointer x that maps to exactly 0.5.
        double t = ( value - min ) / Math.max( 1.0e-4, max - min );
        int trackWidth = this.method_25368() - KNOB_WIDTH;
        return this.method_46426() + (int) Math.round( t * trackWidth );
    }

    @Override
    public void method_25348( double mouseX, double mouseY )
    {
        applyValue( valueFromMouse( mouseX ) );
    }

    @Override
    public boolean method_25403( double mouseX, double mouseY, int button, double dragX, double dragY )
    {
        // Only button 0 changes the value; other buttons return false, so the event is not
        // claimed.
        if ( button == 0 )
        {
            applyValue( valueFromMouse( mouseX ) );
            return true;
        }
        return false;
    }
}
