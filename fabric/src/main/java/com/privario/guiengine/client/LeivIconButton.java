/*
 * Button that draws a background whose colour depends on hover, a top strip, an icon near the top
 * and its message text centred near the bottom. Its click override runs the supplied action.
 */
package com.privario.guiengine.client;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Icon button. Draws a colored frame, the icon and the label
 * underneath. Pressing the button calls the {@code action}.
 */
public class LeivIconButton extends LeivWidget
{
    private final class_1799 icon;
    private final Runnable action;

    public LeivIconButton( int x, int y, int w, int h, class_327 font,
                           class_1799 icon, class_2561 name, Runnable action )
    {
        super( x, y, w, h, font, name );
        this.icon = icon;
        this.action = action;
    }

    @Override
    protected void method_48579( class_332 g, int mouseX, int mouseY, float partialTick )
    {
        boolean hovered = this.method_25367();
        g.method_25294( method_46426(), method_46427(), method_46426() + method_25368(), method_46427() + method_25364(),
            hovered ? 0xFF4A5A72 : 0xFF2E2E42 );
        g.method_25294( method_46426(), method_46427(), method_46426() + method_25368(), method_46427() + 1, 0xFF666680 );
        // The icon's x is 8 left of the horizontal centre and its y is 6 below the top edge.
        g.method_51427( icon, method_46426() + method_25368() / 2 - 8, method_46427() + 6 );
        // The text is centred by subtracting its measured width from method_25368() and halving
        // the rest. It is drawn 12 above the bottom, in a different colour while hovered.
        g.method_51433( font, method_25369().getString(), method_46426() + ( method_25368() - font.method_1727( method_25369().getString() ) ) / 2,
            method_46427() + method_25364() - 12, hovered ? 0xFFFFFF55 : 0xFFFFFFFF, false );
    }

    @Override
    public void method_25348( double mouseX, double mouseY )
    {
        // Runs on every call of this override, and this class checks neither the button nor any
        // state.
        action.run();
    }
}
