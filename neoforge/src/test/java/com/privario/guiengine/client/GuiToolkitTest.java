/*
 * Drives an option screen with a toggle, an integer slider, a decimal slider and a cycle on a
 * recording 400 x 300 canvas. It checks the drawn texts, fills and tooltip, and how clicks and
 * drags change the bound fields. It also checks an icon button's action and item position, and a
 * HUD box drawn as a layer at each anchor. The text helper throws when a string is missing, so its
 * lone calls act as assertions.
 */
package com.privario.guiengine.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.privario.leivsgui.LeivsGuiEngine;
import de.privario.leivstranslation.LeivTranslationEngine;
import java.util.List;
import java.util.Map;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiGraphicsExtractor.Fill;
import net.minecraft.client.gui.GuiGraphicsExtractor.Item;
import net.minecraft.client.gui.GuiGraphicsExtractor.Text;
import net.minecraft.client.gui.GuiGraphicsExtractor.Tooltip;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class GuiToolkitTest {

    static final Minecraft MC = Minecraft.getInstance();

    /** A mod's option screen: panel 300 x 240, so at 400 x 300 left = 50, top = 30, rows from y = 64. */
    static class Options extends LeivOptionScreen {
        boolean flag;
        int amount = 10;
        double scale = 1.0;
        String mode = "c";

        Options() {
            super(Component.literal("Test Options"), 300, 240);
        }

        @Override
        protected void defineOptions(List<LeivOption> options) {
            options.add(LeivOption.toggle("t.flag", "t.flag.desc", () -> flag, v -> flag = v));
            options.add(LeivOption.slider("t.amount", "t.amount.desc", 0, 100, 5,
                    () -> amount, v -> amount = v, v -> v + "%"));
            options.add(LeivOption.decimalSlider("t.scale", "t.scale.desc", 0.5, 2.0, 0.25,
                    () -> scale, v -> scale = v, v -> v + "x"));
            options.add(LeivOption.cycle("t.mode", "t.mode.desc", new String[] {"a", "b", "c"},
                    () -> mode, v -> mode = v, v -> "t.mode." + v));
        }
    }

    static GuiGraphicsExtractor draw(Options screen, int mouseX, int mouseY) {
        GuiGraphicsExtractor g = new GuiGraphicsExtractor(400, 300);
        screen.extractRenderState(g, mouseX, mouseY, 0);
        return g;
    }

    static Text text(GuiGraphicsExtractor g, String text) {
        // Returns the first recorded text equal to the string; orElseThrow fails the test if none
        // is found.
        return g.texts.stream().filter(t -> t.text().equals(text)).findFirst().orElseThrow();
    }

    static void click(Options screen, double x, double y) {
        screen.mouseClicked(new MouseButtonEvent(x, y, 0), false);
    }

    @Test
    void optionScreen() {
        new LeivsGuiEngine();
        // Only two German keys are registered; the labels OFF, ON and the percentages are still
        // expected in their untranslated form.
        LeivTranslationEngine.get().registerLang("de_de", Map.of("t.flag.desc", "Schaltet", "t.mode.a", "Alpha"));
        LeivTranslationEngine.get().setActiveLanguage("de_de");
        Options screen = new Options();
        screen.open(MC, 400, 300);

        GuiGraphicsExtractor g = draw(screen, 100, 70);
        // centred: 164 + 72 / 2 = 200
        assertEquals(new Text("Test Options", 164, 37, 0xFFFFFFFF, false), text(g, "Test Options"));
        // With the mouse on the first row, the toggle's box spans x 226 to 270 and y 68 to 80 in
        // the off colour, with OFF at y 70.
        assertTrue(g.fills.contains(new Fill(226, 68, 270, 80, 0xFF6A2E2E)) && text(g, "OFF").y() == 70);
        // The description is shown in its de_de form, at the mouse position.
        assertEquals(new Tooltip(List.of(new FormattedCharSequence("Schaltet")), 100, 70), g.tooltip);
        // The point (20, 20) lies left of and above the panel, so no tooltip is drawn.
        assertNull(draw(screen, 20, 20).tooltip);

        click(screen, 100, 70);
        assertTrue(screen.flag);
        g = draw(screen, 0, 0);
        // After the click the same box takes the on colour.
        assertTrue(g.fills.contains(new Fill(226, 68, 270, 80, 0xFF2E6A2E)) && text(g, "ON").y() == 70);

        click(screen, 113, 108);
        assertEquals(35, screen.amount);
        // A drag far past the track's right end clamps to the maximum of 100.
        screen.mouseDragged(new MouseButtonEvent(1000, 108, 0), 887, 0);
        assertEquals(100, screen.amount);
        // The formatter appends %, so 100% must be among the texts.
        text(draw(screen, 0, 0), "100%");

        click(screen, 150, 155);
        assertEquals(1.5, screen.scale);
        // Dragging left of the track clamps the decimal slider to its minimum of 0.5.
        screen.mouseDragged(new MouseButtonEvent(-50, 155, 0), -200, 0);
        assertEquals(0.5, screen.scale);

        // The cycle wraps from its last value c to the first value a.
        click(screen, 100, 190);
        assertEquals("a", screen.mode);
        text(draw(screen, 0, 0), "Alpha");

        // A click in the header leaves this screen open.
        click(screen, 200, 40);
        assertSame(screen, MC.screen);
        text(draw(screen, 0, 0), "Schließen");
        // This click at (300, 250) lies above the panel's bottom edge at 270 and closes the
        // screen.
        click(screen, 300, 250);
        assertNull(MC.screen);
    }

    @Test
    void iconButtonRunsItsActionAndDrawsItsIcon() {
        // A one-element array lets the lambda count runs.
        int[] runs = {0};
        ItemStack gem = new ItemStack("minecraft:diamond", 1);
        LeivIconButton button = new LeivIconButton(10, 10, 40, 40, MC.font, gem, Component.literal("Gem"),
                () -> runs[0]++);
        assertTrue(button.mouseClicked(new MouseButtonEvent(20, 20, 0), false));
        assertEquals(1, runs[0]);
        GuiGraphicsExtractor g = new GuiGraphicsExtractor(400, 300);
        button.extractRenderState(g, 20, 20, 0);
        // x 22 is the button's left edge 10 plus (40 - 16) / 2, which centres a 16-pixel item; y
        // 16 is 6 below the top.
        assertEquals(List.of(new Item(gem, 22, 16)), g.items);
    }

    @Test
    void hudBoxAtEachAnchorAsLayer() {
        LeivHudBox box = LeivHudBox.create("Stats", 0xFFFFFFFF).line("Items: 3", 0xFFAAAAAA); // 60 x 34
        // A 4-pixel margin gives 400 - 4 - 60 = 336 on the right and 300 - 4 - 34 = 262 at the
        // bottom; the unknown anchor nowhere falls back to the top right.
        Map.of("top_left", new int[] {4, 4}, "top_right", new int[] {336, 4}, "bottom_left", new int[] {4, 262},
                "bottom_right", new int[] {336, 262}, "nowhere", new int[] {336, 4}).forEach((position, at) -> {
            GuiGraphicsExtractor g = new GuiGraphicsExtractor(400, 300);
            box.position(position).asLayer().render(g, DeltaTracker.ZERO);
            assertEquals(new Fill(at[0], at[1], at[0] + 60, at[1] + 34, 0xC8101016), g.fills.get(0), position);
            assertEquals(List.of(new Text("Stats", at[0] + 6, at[1] + 6, 0xFFFFFFFF, true),
                    new Text("Items: 3", at[0] + 6, at[1] + 17, 0xFFAAAAAA, true)), g.texts, position);
        });
    }
}
