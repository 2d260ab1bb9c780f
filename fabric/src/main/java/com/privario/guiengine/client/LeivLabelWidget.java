/*
 * Draws one text string with an optional background fill and optional horizontal centring, set up
 * through chained setters, and ignores clicks.
 */
package com.privario.guiengine.client;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Read-only text label widget. Can be centered and has optional colors.
 * Clicks do nothing.
 */
public class LeivLabelWidget extends LeivWidget
{
    private String text;
    private int textColor = 0xFFFFFFFF;
    /**
     * A value of 0 means no background, so background(0) switches the fill off again.
     */
    private int bgColor = 0x00000000;
    private boolean centered = false;

    public LeivLabelWidget( int x, int y, int width, int height, class_327 font, String text )
    {
        super( x, y, width, height, font, class_2561.method_43470( text ) );
        // setText changes only this field, so the message handed to the super constructor keeps
        // the first text.
        this.text = text;
    }

    public LeivLabelWidget centered()
    {
        this.centered = true;
        return this;
    }

    public LeivLabelWidget color( int c )
    {
        this.textColor = c;
        return this;
    }

    public LeivLabelWidget background( int c )
    {
        this.bgColor = c;
        return this;
    }

    public void setText( String text )
    {
        this.text = text;
    }

    @Override
    protected void method_48579( class_332 g, int mouseX, int mouseY, float partialTick )
    {
        int ty = method_46427();
        if ( bgColor != 0 )
        {
            g.method_25294( method_46426(), method_46427(), method_46426() + method_25368(), method_46427() + method_25364(), bgColor );
            // With a background the text moves 2 down; without one it sits at the top edge.
            ty += 2;
        }
        // Example: width 100 and text 40 wide give an offset of 30. Text wider than the widget
        // gets a negative offset and spills over both sides.
        int tx = centered ? method_46426() + ( method_25368() - font.method_1727( text ) ) / 2 : method_46426();
        g.method_51433( font, text, tx, ty, textColor, false );
    }

    @Override
    public void method_25348( double mouseX, double mouseY )
    {
        // nothing - display only
    }
}
