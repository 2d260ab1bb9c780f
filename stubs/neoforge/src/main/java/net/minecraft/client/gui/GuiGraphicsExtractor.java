package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

/**
 * Stand-in for Minecraft's GuiGraphicsExtractor (the draw context): draws nothing, records each fill, text and
 * item, and the tooltip set for the next frame (the last one set wins).
 */
public class GuiGraphicsExtractor {

    public record Fill(int x1, int y1, int x2, int y2, int color) { }

    public record Text(String text, int x, int y, int color, boolean shadow) { }

    public record Item(ItemStack stack, int x, int y) { }

    public record Tooltip(List<FormattedCharSequence> lines, int x, int y) { }

    public final List<Fill> fills = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();
    public final List<Item> items = new ArrayList<>();
    public Tooltip tooltip;

    private final int width;
    private final int height;

    /** A context for a window of this scaled size. */
    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        fills.add(new Fill(x1, y1, x2, y2, color));
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        texts.add(new Text(text, x, y, color, shadow));
    }

    public void item(ItemStack stack, int x, int y, int seed) {
        items.add(new Item(stack, x, y));
    }

    public void setTooltipForNextFrame(List<FormattedCharSequence> lines, int x, int y) {
        tooltip = new Tooltip(lines, x, y);
    }
}
