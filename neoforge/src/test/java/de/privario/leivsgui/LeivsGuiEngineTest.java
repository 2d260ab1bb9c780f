/*
 * Loads the mods through the NeoForge host stub and checks that the instance under the id leivsgui
 * is a LeivsGuiEngine. Its lang files must then give the close label in German or English,
 * depending on the active language.
 */
package de.privario.leivsgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import de.privario.leivstranslation.LeivTranslationEngine;
import net.neoforged.fml.NeoForgeHost;
import org.junit.jupiter.api.Test;

class LeivsGuiEngineTest {

    @Test
    void startingTheModRegistersItsLangFiles() throws Exception {
        assertInstanceOf(LeivsGuiEngine.class, NeoForgeHost.loadMods(getClass().getClassLoader()).get("leivsgui"));
        LeivTranslationEngine engine = LeivTranslationEngine.get();
        engine.setActiveLanguage("de_de");
        assertEquals("Schließen", engine.translate("leivgui.screen.close"));
        engine.setActiveLanguage("en_us");
        assertEquals("Close", engine.translate("leivgui.screen.close"));
    }
}
