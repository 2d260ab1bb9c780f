/*
 * Builds a titled box of coloured text lines and draws it on demand. create and the chained line
 * and position calls only record data. Each render measures the text, sizes the box, gets the
 * top-left corner from HudAnchor and draws the panel, two border strips and the rows. Because the
 * asLayer lambda calls render on this same instance, lines or a position set after registering
 * still show on later frames.
 */
package com.privario.guiengine.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9080;

/**
 * Builder for simple, themed HUD info boxes (title plus text lines, anchored to a
 * corner). Can be registered as a GUI layer via {@link #asLayer()}.
 */
public final class LeivHudBox
{
    public static final String POS_TOP_LEFT    = "top_left";
    public static final String POS_TOP_RIGHT   = "top_right";
    public static final String POS_BOTTOM_LEFT = "bottom_left";
    public static final String POS_BOTTOM_RIGHT = "bottom_right";

    /** All corner positions, in display order (suitable for a config dropdown). */
    public static final String[] POSITIONS = { POS_TOP_LEFT, POS_TOP_RIGHT, POS_BOTTOM_LEFT, POS_BOTTOM_RIGHT };

    private static final int MARGIN   = 4;
    private static final int PADDING  = 6;
    private static final int LINE_HEIGHT = 11;
    private static final int PANEL_BG     = 0xC8101016;
    private static final int PANEL_BORDER = 0xFF55556A;

    private record Line( String text, int color )
    {
    }

    private final String title;
    private final int titleColor;
    private final List<Line> lines = new ArrayList<>();
    /**
     * Any string is passed to HudAnchor.resolve unchanged; the POS_ constants are the values
     * offered here.
     */
    private String position = POS_TOP_RIGHT;

    private LeivHudBox( String title, int titleColor )
    {
        this.title = title;
        this.titleColor = titleColor;
    }

    public static LeivHudBox create( String title, int titleColor )
    {
        return new LeivHudBox( title, titleColor );
    }

    public LeivHudBox line( String text, int color )
    {
        lines.add( new Line( text, color ) );
        return this;
    }

    public LeivHudBox position( String pos )
    {
        this.position = pos;
        return this;
    }

    /** Renders the box at the current position. */
    public void render( class_332 g )
    {
        class_327 font = class_310.method_1551().field_1772;

        int w = font.method_1727( title );
        for ( Line line : lines )
        {
            w = Math.max( w, font.method_1727( line.text() ) );
        }
        w += PADDING * 2;

        int totalLines = 1 + lines.size();
        // The title takes a row too, so two lines give 3 * 11 + 12 = 45.
        int h = totalLines * LINE_HEIGHT + PADDING * 2;

        // The finished size is passed together with the two values read from g, and the first two
        // entries of the result are used as x and y.
        int[] pos = HudAnchor.resolve( position, g.method_51421(), g.method_51443(), w, h );
        int x = pos[0];
        int y = pos[1];

        g.method_25294( x, y, x + w, y + h, PANEL_BG );
        // Only the top and bottom get border strips; the sides have none.
        g.method_25294( x, y, x + w, y + 1, PANEL_BORDER );
        g.method_25294( x, y + h - 1, x + w, y + h, PANEL_BORDER );

        // Text starts PADDING inside the top-left corner and moves down LINE_HEIGHT per row, title
        // first.
        int ty = y + PADDING;
        g.method_51433( font, title, x + PADDING, ty, titleColor, true );
        ty += LINE_HEIGHT;
        for ( Line line : lines )
        {
            g.method_51433( font, line.text(), x + PADDING, ty, line.color(), true );
            ty += LINE_HEIGHT;
        }
    }

    /** Returns this box as a registrable GUI layer. */
    public class_9080.class_9081 asLayer()
    {
        // The dt argument is ignored, and each frame re-measures the current title and lines.
        return ( g, dt ) -> render( g );
    }
}
