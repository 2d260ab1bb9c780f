package com.privario.guiengine.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * Base class for the LeivsGuiEngine widgets. Keeps the font so that subclasses can use it directly.
 */
public abstract class LeivWidget extends AbstractWidget {

    /**
     * Kept so that subclasses can measure and draw text without a client lookup.
     */
    protected final Font font;

    protected LeivWidget(int x, int y, int width, int height, Font font, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    // Uses the widget's default narration.
    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        // Narrates the widget's message, which for labels stays the constructor text.
        defaultButtonNarrationText(output);
    }
}
