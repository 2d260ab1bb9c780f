/*
 * Builds a small screen with an icon button and two labels, then checks click handling and the
 * exact recorded draw calls. It also checks row tooltip lookup, and a HUD box rendered at each
 * anchor, both directly and as a layer. Expected coordinates come from the screen's left and top
 * offsets and from fixed widget sizes.
 */
package com.privario.guiengine.client;

import static org.junit.jupiter.api.Assertions.*;

import de.privario.leivstranslation.LeivTranslationEngine;
import java.util.List;
import net.minecraft.*;
import net.minecraft.class_332.Fill;
import net.minecraft.class_332.Item;
import net.minecraft.class_332.Text;
import org.junit.jupiter.api.Test;

class LeivWidgetsTest {

    /**
     * The same stack serves as the button icon and as the expected entry in the recorded items.
     */
    static final class_1799 APPLE = new class_1799("minecraft:apple", 1);

    static class Base extends LeivScreenBase {
        int pressed;

        Base() { super(class_2561.method_43470("T")); }

        /**
         * Widgets are placed relative to left and top, which are set when the screen is opened.
         */
        @Override protected void buildWidgets() {
            method_37063(new LeivIconButton(left + 10, top + 30, 40, 40, field_22793, APPLE,
                class_2561.method_43470("Go"), () -> pressed++));
            method_37063(new LeivLabelWidget(left + 60, top + 30, 100, 12, field_22793, "Mitte").centered()
                .background(0xFF112233));
            method_37063(new LeivLabelWidget(left + 60, top + 50, 100, 12, field_22793, "Links"));
        }
    }

    @Test
    void widgetsAndRows() {
        Base s = new Base();
        s.open(class_310.method_1551(), 400, 300);
        int l = s.left, t = s.top;
        // The point (l + 30, t + 50) lies inside the 40 x 40 button at (l + 10, t + 30), so
        // pressed becomes 1.
        assertTrue(s.method_25402(l + 30, t + 50, 0));
        assertEquals(1, s.pressed);
        // The label accepts the click (true) but runs nothing, so pressed stays 1.
        assertTrue(s.method_25402(l + 70, t + 35, 0));
        assertEquals(1, s.pressed);

        class_332 g = new class_332(400, 300);
        s.method_25394(g, 0, 0, 0);
        // The 16-pixel item is centred on the 40-wide button: 10 + 20 - 8 = 22 from left, and 6
        // pixels below the button's top.
        assertEquals(List.of(new Item(APPLE, l + 10 + 20 - 8, t + 36)), g.items);
        assertTrue(g.fills.contains(new Fill(l + 60, t + 30, l + 160, t + 42, 0xFF112233)));
        // With "Mitte" measured at 30 px, the centred x offset is (100 - 30) / 2 = 35; the
        // uncentred label sits at the widget's own origin.
        assertTrue(g.texts.contains(new Text("Mitte", l + 60 + (100 - 30) / 2, t + 32, 0xFFFFFFFF, false)));
        assertTrue(g.texts.contains(new Text("Links", l + 60, t + 50, 0xFFFFFFFF, false)));

        // two rows of 20 px from (10, 10), 100 wide
        LeivTranslationEngine.get().registerKey("en_us", "row.1.desc", "Zeile eins");
        // Mouse y 30 is (30 - 10) / 20 = row 1, so the key is "row.1.desc"; x 109 is the last
        // column inside 10 + 100.
        assertEquals("Zeile eins", s.tooltipFor(109, 30, 10, 10, 20, 100, 2, "row.").getString());
        // x 110 is past the right edge, and y 50 falls in row 2 of only two rows, so neither has a
        // tooltip.
        assertNull(s.tooltipFor(110, 30, 10, 10, 20, 100, 2, "row."));
        assertNull(s.tooltipFor(50, 50, 10, 10, 20, 100, 2, "row."));
    }

    @Test
    void hudBoxAtEachAnchor() {
        // 9 chars + padding: 66 x 45 in a 400 x 300 screen, 4 px from the edges
        String[] at = {"top_left", "top_right", "bottom_left", "bottom_right", "middle"};
        // The expected "middle" position equals the top_right one: 330 = 400 - 4 - 66 and 251 =
        // 300 - 4 - 45.
        int[][] xy = {{4, 4}, {330, 4}, {4, 251}, {330, 251}, {330, 4}};
        for (int i = 0; i < at.length; i++) {
            LeivHudBox box = LeivHudBox.create("Info", 0xFFFFAA00).line("Zeile", -1).line("Noch eine", 0xFF00FF00)
                .position(at[i]);
            class_332 g = new class_332(400, 300), layer = new class_332(400, 300);
            box.render(g);
            box.asLayer().render(layer, 0);
            int x = xy[i][0], y = xy[i][1];
            // The height 45 is 6 padding plus three 11-pixel lines plus 6 padding; the width 66
            // follows from the nine-character widest line plus padding.
            assertEquals(new Fill(x, y, x + 66, y + 45, 0xC8101016), g.fills.get(0), at[i]);
            assertEquals(List.of(new Text("Info", x + 6, y + 6, 0xFFFFAA00, true),
                new Text("Zeile", x + 6, y + 17, -1, true),
                new Text("Noch eine", x + 6, y + 28, 0xFF00FF00, true)), g.texts, at[i]);
            // The layer path must record exactly the same fills and texts as the direct render.
            assertEquals(List.of(g.fills, g.texts), List.of(layer.fills, layer.texts));
        }
    }
}
