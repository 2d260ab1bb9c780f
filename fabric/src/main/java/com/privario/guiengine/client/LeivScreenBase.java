package com.privario.guiengine.client;

import de.privario.leivstranslation.LeivTranslationEngine;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;

/**
 * Base class for GUI screens in the Leiv look: transparent background over the
 * game world (menu background otherwise), a bordered panel and a header strip.
 * Content is laid out relative to {@link #left}/{@link #top}
 * in {@link #buildWidgets()}.
 */
public abstract class LeivScreenBase extends class_437
{
    /** Default panel width. */
    protected static final int DEFAULT_PANEL_W = 256;
    protected static final int DEFAULT_PANEL_H = 200;

    private static final int PANEL_BG = 0xFF1E1E2C;
    private static final int PANEL_BORDER = 0xFF5A5A70;
    private static final int PANEL_HEADER = 0xFF303046;

    protected int left;
    protected int top;
    protected int panelW;
    protected int panelH;

    protected LeivScreenBase( class_2561 title )
    {
        this( title, DEFAULT_PANEL_W, DEFAULT_PANEL_H );
    }

    protected LeivScreenBase( class_2561 title, int panelW, int panelH )
    {
        super( title );
        this.panelW = panelW;
        this.panelH = panelH;
    }

    @Override
    protected void method_25426()
    {
        // Widgets are cleared before rebuilding, so repeated calls do not leave duplicates.
        method_37067();
        // This centers the panel; for example, width 320 and panelW 256 give left 32. A screen
        // smaller than the panel makes left or top negative.
        left = ( this.field_22789 - panelW ) / 2;
        top = ( this.field_22790 - panelH ) / 2;
        // buildWidgets depends on left and top being set just above.
        buildWidgets();
    }

    /**
     * Builds the widgets relative to {@link #left}/{@link #top}; called on init
     * and by {@link #refresh()}.
     */
    protected abstract void buildWidgets();

    /** Convenience refresh: removes all widgets and rebuilds. */
    protected void refresh()
    {
        method_37067();
        buildWidgets();
    }

    /** Centered, white header title at {@code top+7}; at most the panel content width. */
    protected void addHeaderTitle()
    {
        method_37063( new LeivLabelWidget( left + 2, top + 7,
            panelW - 4, 12, field_22793, method_25440().getString() ).centered().color( 0xFFFFFFFF ) );
    }

    @Override
    public void method_25394( class_332 g, int mouseX, int mouseY, float partialTick )
    {
        // Which background is drawn depends on whether field_1687 is non-null.
        if ( field_22787 != null && field_22787.field_1687 != null )
        {
            method_52752( g );
        }
        else
        {
            method_57735( g );
        }

        // Drawing order is the panel body, then four 1-pixel border strips, then the header band.
        // The band fills rows top+1 to top+25 inside the border.
        g.method_25294( left, top, left + panelW, top + panelH, PANEL_BG );
        g.method_25294( left, top, left + panelW, top + 1, PANEL_BORDER );
        g.method_25294( left, top, left + 1, top + panelH, PANEL_BORDER );
        g.method_25294( left + panelW - 1, top, left + panelW, top + panelH, PANEL_BORDER );
        g.method_25294( left, top + panelH - 1, left + panelW, top + panelH, PANEL_BORDER );
        g.method_25294( left + 1, top + 1, left + panelW - 1, top + 26, PANEL_HEADER );

        // renderFills must run before the superclass call so its output lies under the widgets.
        renderFills( g, mouseX, mouseY, partialTick );
        super.method_25394( g, mouseX, mouseY, partialTick );

        // The tooltip is drawn last so it appears above panel and widgets. Null means no tooltip.
        class_2561 tip = hoverDescription( mouseX, mouseY );
        if ( tip != null )
        {
            // Tooltip text wraps at 180 pixels.
            List<class_5481> lines = field_22793.method_1728( tip, 180 );
            g.method_51447( field_22793, lines, mouseX, mouseY );
        }
    }

    /**
     * Hook for helpers drawn between panel background and widgets. Default: nothing.
     */
    protected void renderFills( class_332 g, int mouseX, int mouseY, float partialTick )
    {
    }

    /**
     * Hover description for the current mouse position (tooltip in {@link #method_25394}).
     * Default: none.
     */
    protected class_2561 hoverDescription( int mouseX, int mouseY )
    {
        return null;
    }

    @Override
    public boolean method_25421()
    {
        return false;
    }

    /** Adds a "Close" button (using {@code leivgui.screen.close}) at the panel bottom right. */
    protected void addCloseButton()
    {
        // The 56 by 16 button ends 10 pixels from the right border and 8 pixels above the bottom.
        method_37063( class_4185.method_46430( class_2561.method_43470( LeivTranslationEngine.get().translate( "leivgui.screen.close" ) ),
            b -> method_25419() ).method_46434( left + panelW - 66, top + panelH - 24, 56, 16 ).method_46431() );
    }

    /**
     * Helper: tooltip according to {@code <nameKeyPrefix><i>.desc} for each row.
     *
     * <p>Uses {@code regionWidth} as hit width and {@code optionCount} rows of
     * {@code rowHeight} starting at {@code yStart}.
     */
    protected class_2561 tooltipFor( int mouseX, int mouseY, int xStart, int yStart,
                                    int rowHeight, int regionWidth, int optionCount, String nameKeyPrefix )
    {
        // Rows are half-open ranges and the first match wins. For example, yStart 40 and rowHeight
        // 20 make row 2 cover y 80 to 99 and use key prefix + "2.desc".
        for ( int i = 0; i < optionCount; i++ )
        {
            int ry = yStart + i * rowHeight;
            if ( mouseX >= xStart && mouseX < xStart + regionWidth
                && mouseY >= ry && mouseY < ry + rowHeight )
            {
                return class_2561.method_43470( LeivTranslationEngine.get().translate( nameKeyPrefix + i + ".desc" ) );
            }
        }
        return null;
    }
}
