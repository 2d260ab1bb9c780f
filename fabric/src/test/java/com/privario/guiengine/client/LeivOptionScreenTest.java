/*
 * Drives a four-option screen (toggle, int slider, decimal slider, cycle) through simulated clicks
 * and drags and renders it into recording draw contexts. Assertions read the recorded texts, fills
 * and tooltips, together with the screen's own fields. Translations are registered before the
 * screen is built, so button labels and the tooltip show the German strings. The single test runs
 * in order, and each step depends on the state left by the one before: layout, toggle colours,
 * slider snapping and clamping, cycle wrap-around, tooltips, a header click and closing.
 */
package com.privario.guiengine.client;

import static org.junit.jupiter.api.Assertions.*;

import de.privario.leivstranslation.LeivTranslationEngine;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.*;
import net.minecraft.class_332.Text;
import org.junit.jupiter.api.Test;

class LeivOptionScreenTest {

    /**
     * Each option reads and writes these plain fields through its getter and setter lambdas, so
     * the test checks state directly after each click.
     */
    static class Opts extends LeivOptionScreen {
        boolean fly;
        int dist;
        double speed = 1;
        String mode = "b";

        Opts() { super(class_2561.method_43470("Einstellungen"), 256, 220); }

        @Override protected void defineOptions(List<LeivOption> out) {
            out.add(LeivOption.toggle("o.fly", "o.fly.desc", () -> fly, v -> fly = v));
            // Range 0 to 20 with step 5; the formatter appends " m", so the drawn value reads like
            // "10 m".
            out.add(LeivOption.slider("o.dist", "o.dist.desc", 0, 20, 5, () -> dist, v -> dist = v, v -> v + " m"));
            out.add(LeivOption.decimalSlider("o.speed", "o.speed.desc", 0.5, 2, 0.25, () -> speed, v -> speed = v,
                v -> String.format(Locale.ROOT, "%.2f x", v)));
            // Values cycle a, b, c, and the label key is "mode." plus the value, which resolves
            // through the German map registered in the test.
            out.add(LeivOption.cycle("o.mode", "o.mode.desc", new String[] {"a", "b", "c"}, () -> mode, v -> mode = v,
                v -> "mode." + v));
        }

        /**
         * Fixed on and off words give the assertions a known text to look for on the toggle.
         */
        @Override protected String onOffText(boolean on) { return on ? "AN" : "AUS"; }
    }

    /**
     * Each call renders into a new 400 x 300 context, so its recorded lists hold only this frame.
     */
    static class_332 draw(class_437 s, int x, int y) {
        class_332 g = new class_332(400, 300);
        s.method_25394(g, x, y, 0);
        return g;
    }

    static Text text(class_332 g, String s) {
        // The thrown AssertionError carries the missing text, so a failed lookup names what was
        // expected.
        return g.texts.stream().filter(t -> t.text().equals(s)).findFirst().orElseThrow(() -> new AssertionError(s));
    }

    /** Whether the text is drawn on a fill of this colour. */
    static boolean on(class_332 g, String s, int c) {
        Text t = text(g, s);
        // Fill bounds are half-open: x1 and y1 are inclusive, x2 and y2 exclusive.
        return g.fills.stream().anyMatch(f -> f.color() == c && f.x1() <= t.x() && t.x() < f.x2()
            && f.y1() <= t.y() && t.y() < f.y2());
    }

    static class_339 find(class_437 s, Predicate<class_339> p) {
        return s.children().stream().filter(p).findFirst().orElseThrow();
    }

    static class_339 button(class_437 s, String label) {
        // Buttons are found by their visible label, which is the translated option name.
        return find(s, w -> w instanceof class_4185 && w.method_25369().getString().equals(label));
    }

    /** Clicks at fraction f along the widget's track (3 px in from each side), as the game does. */
    static void click(class_437 s, class_339 w, double f) {
        // For f = 0.5 on a 100-wide widget, x is left + 3 + 47 = left + 50; y is one pixel below
        // the widget's top.
        assertTrue(s.method_25402(w.method_46426() + 3 + f * (w.method_25368() - 6), w.method_46427() + 1, 0));
    }

    @Test
    void optionScreen() {
        LeivTranslationEngine e = LeivTranslationEngine.get();
        // The language must be active and the strings registered before the screen is created, so
        // labels resolve when the widgets are built.
        e.setActiveLanguage("de_de");
        e.registerModAssetsFrom("leivsgui", getClass().getClassLoader());
        e.registerLang("de_de", Map.of("o.fly", "Fliegen", "o.mode", "Modus", "o.speed.desc", "Wie schnell",
            "mode.a", "Alpha", "mode.b", "Beta", "mode.c", "Gamma"));
        class_310 mc = class_310.method_1551();
        Opts s = new Opts();
        s.open(mc, 400, 300);

        // panel 256 x 220 centred: left 72, top 40; the title (78 px) centred in it, in the header strip
        class_332 g = draw(s, 200, 30);
        Text title = text(g, "Einstellungen");
        // (256 - 78) / 2 = 89, so the title sits at x 161 and at y 47, seven pixels below the
        // panel top.
        assertEquals(List.of(72 + (256 - 78) / 2, 40 + 7), List.of(title.x(), title.y()));
        // Right after opening, fly is false, so the toggle shows "AUS" on the off colour.
        assertTrue(on(g, "AUS", 0xFF6A2E2E));
        assertTrue(g.tooltips.isEmpty());

        // Each click flips the flag; the second click restores false.
        click(s, button(s, "Fliegen"), 0.5);
        assertTrue(s.fly);
        assertTrue(on(draw(s, 0, 0), "AN", 0xFF2E6A2E));
        click(s, button(s, "Fliegen"), 0.5);
        assertFalse(s.fly);

        // int slider 0..20 step 5: 40% of the track is 8, snapped to 10; dragged past the end, 20
        class_339 slider = find(s, LeivSliderWidget.class::isInstance);
        click(s, slider, 0.4);
        assertEquals(10, s.dist);
        text(draw(s, 0, 0), "10 m");
        assertTrue(s.method_25403(399, slider.method_46427(), 0, 50, 0));
        assertEquals(20, s.dist);
        text(draw(s, 0, 0), "20 m");

        // decimal slider 0.5..2 step 0.25: 60% is 1.4, snapped to 1.5; dragged before the start, 0.5
        class_339 dec = find(s, LeivDecimalSliderWidget.class::isInstance);
        click(s, dec, 0.6);
        assertEquals(1.5, s.speed, 1e-9);
        text(draw(s, 0, 0), "1.50 x");
        assertTrue(s.method_25403(0, dec.method_46427(), 0, -50, 0));
        assertEquals(0.5, s.speed, 1e-9);
        text(draw(s, 0, 0), "0.50 x");

        // The mode starts as "b", which is drawn as its translation "Beta".
        text(draw(s, 0, 0), "Beta");
        // Each click advances one value: b goes to c, and c wraps around to a.
        click(s, button(s, "Modus"), 0.5);
        assertEquals("c", s.mode);
        text(draw(s, 0, 0), "Gamma");
        click(s, button(s, "Modus"), 0.5);
        assertEquals("a", s.mode);
        text(draw(s, 0, 0), "Alpha");

        // over the decimal slider's row: its description, beside it none; the header label takes a click, does nothing
        assertEquals(List.of(new class_5481("Wie schnell")), draw(s, 100, 150).tooltips.get(0).lines());
        assertTrue(draw(s, 10, 150).tooltips.isEmpty());
        assertTrue(s.method_25402(200, 50, 0));
        // The click was handled but left the screen open and the toggle unchanged.
        assertSame(s, mc.currentScreen);
        assertFalse(s.fly);

        click(s, button(s, "Schließen"), 0.5);
        // Closing clears the client's current screen.
        assertNull(mc.currentScreen);
    }
}
