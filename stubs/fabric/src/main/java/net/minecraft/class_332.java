package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's draw context (intermediary class_332): draws nothing, records each fill, text, item and tooltip. */
public class class_332 {

    public record Fill(int x1, int y1, int x2, int y2, int color) { }

    public record Text(String text, int x, int y, int color, boolean shadow) { }

    public record Item(class_1799 stack, int x, int y) { }

    public record Tooltip(List<class_5481> lines, int x, int y) { }

    /**
     * Minecraft's draw context has no such record lists; each call here appends one entry and
     * nothing clears them.
     */
    public final List<Fill> fills = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();
    public final List<Item> items = new ArrayList<>();
    public final List<Tooltip> tooltips = new ArrayList<>();

    private final int width;
    private final int height;

    /** A context for a window of this scaled size. */
    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        fills.add(new Fill(x1, y1, x2, y2, color));
    }

    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        texts.add(new Text(text, x, y, color, shadow));
        return x + renderer.method_1727(text);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        items.add(new Item(stack, x, y));
    }

    public void method_51447(class_327 renderer, List<class_5481> lines, int x, int y) {
        tooltips.add(new Tooltip(lines, x, y));
    }
}
