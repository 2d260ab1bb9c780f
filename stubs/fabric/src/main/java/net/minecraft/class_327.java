package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's text renderer (intermediary class_327): every character is 6 pixels wide, a line 9 high. */
public class class_327 {

    private static final int CHAR_WIDTH = 6;

    public final int field_2000 = 9;

    public int method_1727(String text) {
        return text == null ? 0 : text.length() * CHAR_WIDTH;
    }

    /** Wraps the text's string into lines of at most {@code width} pixels, breaking at spaces. */
    public List<class_5481> method_1728(class_2561 text, int width) {
        List<class_5481> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ")) {
            if (line.length() > 0 && method_1727(line + " " + word) > width) {
                lines.add(new class_5481(line.toString()));
                line.setLength(0);
            }
            line.append(line.length() > 0 ? " " : "").append(word);
        }
        lines.add(new class_5481(line.toString()));
        return lines;
    }
}
