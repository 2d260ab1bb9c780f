/*
 * Checks the shared translation engine in several ways. Keys are loaded from maps, JSON text and a
 * mod's class loader, and lookups go through the dictionary cache and the fallback language. The
 * tests also cover placeholder filling, a full client reload through the Fabric host stub,
 * built-in mod keys and colour-coded text with events. Every test uses the one instance from
 * get(), so keys and the active language set in one test remain for later ones.
 */
package de.privario.leivstranslation;

import static org.junit.jupiter.api.Assertions.*;

import de.privario.leivslib.LeivsLib;
import de.privario.leivstranslation.client.TranslationComponents;
import de.privario.leivstranslation.core.DictCache;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.FabricHost;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_5250;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TranslationTest {

    private final LeivTranslationEngine engine = LeivTranslationEngine.get();

    /**
     * JUnit makes a fresh folder for each test, and the reload test makes it the config directory
     * so that dict_cache.json is written there.
     */
    @TempDir
    Path config;

    @Test
    void engineLoadsLanguagesAndFallsBackInOrder() {
        engine.registerLang("en_us", Map.of("t.greet", "Hello {0} and {1}", "t.pct", "%s of %s", "t.en", "English"));
        // The code is given as de_DE but is read back as de_de, and the numeric value of t.num is
        // not kept as a key.
        engine.registerLangJson("de_DE", "{\"t.greet\": \"Hallo {1} und {0}\", \"t.num\": 3}");
        // Broken JSON leaves the de_de keys loaded on the line before in place.
        engine.registerLangJson("de_de", "{broken");
        assertEquals("Hallo {1} und {0}", engine.keysFor("de_de").get("t.greet"));
        assertFalse(engine.keysFor("de_de").containsKey("t.num"));
        // With a null parent, only this override answers: it serves one en_us file under
        // assets/itemculler/lang and gives null for any other name.
        ClassLoader loader = new ClassLoader(null) {
            @Override
            public InputStream getResourceAsStream(String name) {
                return name.equals("assets/itemculler/lang/en_us.json")
                        ? new ByteArrayInputStream("{\"itemculler.gui.on\": \"Enabled\"}".getBytes(StandardCharsets.UTF_8)) : null;
            }
        };
        engine.registerModAssetsFrom("itemculler", loader);
        assertEquals("Enabled", engine.keysFor("en_us").get("itemculler.gui.on"));
        // This test registers no German itemculler text, yet the de_de key is expected to be
        // present.
        assertEquals("Aus", engine.keysFor("de_de").get("itemculler.gui.off"));

        DictCache cache = new DictCache(null);
        cache.put("t.cached", "de_de", "Zwischengespeichert");
        cache.put("t.en", "de_de", "Aus dem Cache");
        engine.setDictCache(cache);
        engine.setActiveLanguage("DE_DE");
        // Numbered placeholders follow their index, so A and B swap places in the German text.
        assertEquals("Hallo B und A", engine.translate("t.greet", "A", "B"));
        // t.en has no de_de key, so the cache answers before the en_us value English.
        assertEquals("Aus dem Cache", engine.translate("t.en"));
        assertEquals("Zwischengespeichert", engine.translate("t.cached"));
        engine.setActiveLanguage("en_us");
        // In en_us the lang key wins over the de_de cache entry.
        assertEquals("English", engine.translate("t.en"));
        assertEquals("1 of 2", engine.translate("t.pct", 1, 2));
        // An unknown key becomes its last segment, total_count, with the underscore turned into a
        // space and each word capitalised.
        assertEquals("Total Count", engine.translate("hud.unknown.total_count"));
        assertEquals("???", engine.translate(" "));
        // Removes the cache so that no later test on the shared engine sees it.
        engine.setDictCache(null);
    }

    @Test
    void reloadCollectsEveryNamespaceAndFillsGermanFromTheCacheOrDictionary() throws Exception {
        // The loader settings and LeivsLib's initialisation must come before the reload, which
        // reads the language and config folder.
        FabricLoader.getInstance().setEnvironmentType(EnvType.CLIENT);
        FabricLoader.getInstance().setConfigDir(config);
        new LeivsLib().onInitialize();
        class_310.method_1551().method_1526().setLanguage("de_de");
        FabricHost.reloadResources(getClass().getClassLoader());

        assertEquals("de_de", engine.getActiveLanguage());
        assertTrue(engine.keysFor("en_us").keySet().containsAll(Set.of("testmod_a.title", "testmod_b.settings.close",
                "leivgui.screen.close", "leivslib.permission.denied")));
        assertEquals("Modul A", engine.translate("testmod_a.title"));
        assertEquals("Schließen", engine.translate("leivgui.screen.close"));
        assertEquals("Schließen Einstellungen", engine.translate("testmod_b.settings.close"));
        assertEquals("An", engine.translate("itemculler.gui.on"));
        Path file = config.resolve("leivstranslation/dict_cache.json");
        assertTrue(Files.readString(file).contains("Schließen Einstellungen"));

        // An entry put into the cache before the next reload replaces the earlier result for that
        // key.
        engine.getDictCache().put("testmod_b.settings.close", "de_de", "Einstellungen schließen");
        FabricHost.reloadResources(getClass().getClassLoader());
        assertEquals("Einstellungen schließen", engine.translate("testmod_b.settings.close"));
    }

    @Test
    void builtinsRunEnglishThroughTheDictionaryForOtherLanguages() {
        // A French request gives the same German text as de_de.
        assertEquals("Culling aktiviert", ModKeyRegistry.builtin("itemculler", "fr_fr").get("itemculler.config.enabled"));
        assertEquals("Culling aktiviert", ModKeyRegistry.builtin("itemculler", "de_de").get("itemculler.config.enabled"));
        assertNull(ModKeyRegistry.builtin("nomod", "en_us"));
    }

    @Test
    void styledTextsFollowColourCodesAndCarryEvents() {
        // &a sets a colour, &l adds a style, &r resets, && gives a literal ampersand, and {0}
        // takes the argument.
        engine.registerKey("en_us", "t.styled", "&aGreen &lbold&r plain && {0}");
        class_5250 text = TranslationComponents.translateStyled("t.styled", "more");
        assertEquals("Green bold plain & more", text.getString());
        var parts = text.getSiblings();
        // Each style run becomes one sibling: first the colour alone, then the colour plus
        // field_1067, and after the reset the empty style field_24360.
        assertEquals(new class_2583(class_124.field_1060, Set.of(), null, null), parts.get(0).getStyle());
        assertEquals(new class_2583(class_124.field_1060, Set.of(class_124.field_1067), null, null), parts.get(1).getStyle());
        assertEquals(class_2583.field_24360, parts.get(2).getStyle());
        assertEquals(3, parts.size());

        class_2558 click = new class_2558("run_command", "/spawn");
        class_2568 hover = new class_2568(class_2561.method_43470("Teleport"));
        // The exact event objects, not copies, must end up on the root style.
        class_2583 style = TranslationComponents.translateWithEvents("t.styled", click, hover).getStyle();
        assertSame(click, style.clickEvent());
        assertSame(hover, style.hoverEvent());
    }
}
