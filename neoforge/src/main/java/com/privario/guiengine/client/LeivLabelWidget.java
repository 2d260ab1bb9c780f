/*
 * A text label that ignores clicks and can be centered, recolored and given a background, set
 * through chainable calls. The drawn text lives in its own field, so setText changes what is shown
 * without touching the widget's message component.
 */
package com.privario.guiengine.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class LeivLabelWidget extends LeivWidget {

    private String text;
    private int textColor = 0xFFFFFFFF;
    /**
     * A value of exactly 0 means no background; any other value fills the widget and moves the
     * text 2 px down.
     */
    private int bgColor   = 0x00000000;
    private boolean centered = false;

    public LeivLabelWidget(int x, int y, int width, int height, Font font, String text) {
        super(x, y, width, height, font, Component.literal(text));
        // The message component keeps the constructor text; later setText calls only change this
        // field.
        this.text = text;
    }

    public LeivLabelWidget centered() {
        this.centered = true;
        return this;
    }

    public LeivLabelWidget color(int c) {
        this.textColor = c;
        return this;
    }

    public LeivLabelWidget background(int c) {
        this.bgColor = c;
        return this;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        int ty = getY();
        if (this.bgColor != 0x00000000) {
            g.fill(getX(), getY(), getX() + getWidth(), getY() + getHeight(), this.bgColor);
            ty += 2;
        }

        // Centering uses the current text width; text wider than the widget gets a negative offset
        // and starts left of getX().
        int tx = this.centered
                ? getX() + (getWidth() - this.font.width(this.text)) / 2
                : getX();

        g.text(this.font, this.text, tx, ty, this.textColor, false);
    }

    /**
     * Left empty so clicking a label has no effect.
     */
    @Override
    public void onClick(MouseButtonEvent e, boolean doubleClick) {
    }

}
