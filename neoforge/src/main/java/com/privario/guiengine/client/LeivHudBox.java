/*
 * Draws a HUD panel holding a title and colored text lines, assembled with chainable calls and
 * pinned to a screen corner. Each render call measures the widest text with the client font and
 * sizes the box from padding and a fixed line height. It then gets the origin from
 * HudAnchor.resolve and paints background, top and bottom borders and the text. asLayer wraps
 * render as a GuiLayer, so the same builder can be registered as a HUD layer.
 */
package com.privario.guiengine.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.neoforged.neoforge.client.gui.GuiLayer;

public final class LeivHudBox {

    public static final String POS_TOP_LEFT     = "top_left";
    public static final String POS_TOP_RIGHT    = "top_right";
    public static final String POS_BOTTOM_LEFT  = "bottom_left";
    public static final String POS_BOTTOM_RIGHT = "bottom_right";

    /**
     * These strings equal HudAnchor's, so any of them can be passed to position.
     */
    public static final String[] POSITIONS = { POS_TOP_LEFT, POS_TOP_RIGHT, POS_BOTTOM_LEFT, POS_BOTTOM_RIGHT };

    private static final int MARGIN = 4;
    private static final int PADDING = 6;
    private static final int LINE_HEIGHT = 11;

    private static final int PANEL_BG = 0xC8101016;
    private static final int PANEL_BORDER = 0xFF55556A;

    private record Line(String text, int color) { }

    private final String title;
    private final int titleColor;
    private final List<Line> lines = new ArrayList<>();
    /**
     * Until position is called the box sits at the top right.
     */
    private String position = POS_TOP_RIGHT;

    private LeivHudBox(String title, int titleColor) {
        this.title = title;
        this.titleColor = titleColor;
    }

    public static LeivHudBox create(String title, int titleColor) {
        return new LeivHudBox(title, titleColor);
    }

    public LeivHudBox line(String text, int color) {
        this.lines.add(new Line(text, color));
        return this;
    }

    /**
     * Any string is stored; values not in POSITIONS end up top-right through HudAnchor.resolve.
     */
    public LeivHudBox position(String pos) {
        this.position = pos;
        return this;
    }

    /**
     * Draws the box, sized to its text and anchored at its screen position.
     */
    public void render(GuiGraphicsExtractor g) {
        Font font = Minecraft.getInstance().font;

        int w = font.width(title);
        // Width is the widest of the title and every line; with the widest at 80 px the box is 80
        // + 12 = 92 wide.
        for (Line line : lines) w = Math.max(w, font.width(line.text()));
        w += PADDING * 2;

        int totalLines = 1 + lines.size();
        // The title counts as a row; a title plus two lines gives 11 * 3 + 12 = 45 px high.
        int h = LINE_HEIGHT * totalLines + PADDING * 2;

        int[] p = HudAnchor.resolve(position, g.guiWidth(), g.guiHeight(), w, h);
        int x = p[0], y = p[1];

        // Background fill.
        g.fill(x, y, x + w, y + h, PANEL_BG);
        // 1-pixel border on top and bottom.
        g.fill(x, y, x + w, y + 1, PANEL_BORDER);
        g.fill(x, y + h - 1, x + w, y + h, PANEL_BORDER);

        // Text.
        int ty = y + PADDING;
        g.text(font, title, x + PADDING, ty, titleColor, true);
        // Rows advance by the fixed LINE_HEIGHT, not by the font's own line height.
        ty += LINE_HEIGHT;
        for (Line line : lines) {
            g.text(font, line.text(), x + PADDING, ty, line.color(), true);
            ty += LINE_HEIGHT;
        }
    }

    public GuiLayer asLayer() {
        // The delta tracker is ignored; size and position are worked out again on every frame, so
        // lines added after registration show up.
        return (extractor, deltaTracker) -> render(extractor);
    }
}
