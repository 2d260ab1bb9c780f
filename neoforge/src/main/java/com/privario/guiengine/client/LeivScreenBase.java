/*
 * Base for panel screens centered on the display that do not pause the game. init works out the
 * panel's top-left from the screen size and calls the subclass's buildWidgets; refresh rebuilds
 * the widgets but keeps the position from the last init. Each frame extractRenderState paints the
 * background, four borders and a header band, then renderFills for subclass fills, then the
 * widgets through the superclass, and finally asks hoverDescription for a tooltip.
 */
package com.privario.guiengine.client;

import de.privario.leivstranslation.LeivTranslationEngine;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public abstract class LeivScreenBase extends Screen {

    // Default panel size.
    protected static final int DEFAULT_PANEL_W = 256;
    protected static final int DEFAULT_PANEL_H = 200;

    private static final int PANEL_BG = 0xFF1E1E2C;
    private static final int PANEL_BORDER = 0xFF5A5A70;
    private static final int PANEL_HEADER = 0xFF303046;

    /**
     * Set by init before buildWidgets runs; subclasses use them as the origin for every widget
     * they place.
     */
    protected int left;
    protected int top;
    protected int panelW;
    protected int panelH;

    protected LeivScreenBase(Component title) {
        this(title, DEFAULT_PANEL_W, DEFAULT_PANEL_H);
    }

    protected LeivScreenBase(Component title, int panelW, int panelH) {
        super(title);
        this.panelW = panelW;
        this.panelH = panelH;
    }

    @Override
    protected void init() {
        // Clearing first means a repeated init starts from an empty widget list instead of
        // stacking duplicates.
        this.clearWidgets();
        // Integer halves of the spare space: a 427 x 240 screen with a 256 x 200 panel gives left
        // 85 and top 20.
        this.left = (this.width - this.panelW) / 2;
        this.top = (this.height - this.panelH) / 2;
        buildWidgets();
    }

    protected abstract void buildWidgets();

    // Rebuild widgets so dynamic labels get re-computed.
    protected void refresh() {
        this.clearWidgets();
        buildWidgets();
    }

    protected void addHeaderTitle() {
        // The title spans the panel minus a 2 px inset on each side and sits 7 px down inside the
        // header band.
        addRenderableWidget(new LeivLabelWidget(left + 2, top + 7, panelW - 4, 12, this.font, getTitle().getString()).centered().color(0xFFFFFFFF));
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        g.fill(left, top, left + panelW, top + panelH, PANEL_BG);
        g.fill(left, top, left + panelW, top + 1, PANEL_BORDER);
        g.fill(left, top, left + 1, top + panelH, PANEL_BORDER);
        g.fill(left + panelW - 1, top, left + panelW, top + panelH, PANEL_BORDER);
        g.fill(left, top + panelH - 1, left + panelW, top + panelH, PANEL_BORDER);
        // The header band lies inside the border and covers rows top + 1 up to top + 25.
        g.fill(left + 1, top + 1, left + panelW - 1, top + 26, PANEL_HEADER);
        renderFills(g, mouseX, mouseY, partialTick);
        // Panel fills are painted before the superclass draws widgets, so widgets end up on top of
        // them.
        super.extractRenderState(g, mouseX, mouseY, partialTick);
        // Builds the tooltip once the widgets have been drawn.
        Component tip = hoverDescription(mouseX, mouseY);
        if (tip != null) {
            // Descriptions are wrapped to lines at most 180 px wide before the tooltip is queued
            // at the mouse.
            List<FormattedCharSequence> lines = this.font.split(tip, 180);
            g.setTooltipForNextFrame(lines, mouseX, mouseY);
        }
    }

    /**
     * Empty hook for extra fills drawn over the panel and under the widgets.
     */
    protected void renderFills(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) { }

    /**
     * Returning null shows no tooltip; subclasses override this to supply one.
     */
    protected Component hoverDescription(int mouseX, int mouseY) {
        return null;
    }

    @Override
    public boolean isPauseScreen() { return false; }

    protected void addCloseButton() {
        // Places a 56 x 16 button 10 px from the panel's right edge and 8 px from its bottom;
        // clicking it calls onClose.
        addRenderableWidget(Button.builder(Component.literal(LeivTranslationEngine.get().translate("leivgui.screen.close")),
                b -> onClose()).bounds(left + panelW - 66, top + panelH - 24, 56, 16).build());
    }

    protected Component tooltipFor(int mouseX, int mouseY, int xStart, int yStart,
                                   int rowHeight, int regionWidth, int optionCount, String nameKeyPrefix) {
        // Rows have fixed height from yStart; with yStart 50, rowHeight 24 and mouseY 100 the
        // mouse is in row 2 (98 to 121), and the key becomes the prefix followed by 2 and ".desc",
        // so a prefix "mymod.option." gives "mymod.option.2.desc".
        for (int i = 0; i < optionCount; i++) {
            int ry = yStart + i * rowHeight;
            if (mouseX >= xStart && mouseX < xStart + regionWidth && mouseY >= ry && mouseY < ry + rowHeight) {
                return Component.literal(LeivTranslationEngine.get().translate(nameKeyPrefix + i + ".desc"));
            }
        }
        // Null when the mouse is outside every row, so no tooltip is shown.
        return null;
    }
}
