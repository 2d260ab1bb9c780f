package de.privario.leivsgui;

import de.privario.leivstranslation.LeivTranslationEngine;

import net.neoforged.fml.common.Mod;

/**
 * LeivsGuiEngine — Client-seitiges GUI-Toolkit.
 *
 * Registriert beim Laden die eigenen Übersetzungs-Assets.
 */
@Mod(LeivsGuiEngine.MODID)
public class LeivsGuiEngine {

    public static final String MODID = "leivsgui";

    /**
     * Passes this mod's own class loader for finding its translation assets.
     */
    public LeivsGuiEngine() {
        // LeivsGuiEngine resolves its own Translations via LeivTranslationEngine
        LeivTranslationEngine.get().registerModAssetsFrom(MODID, getClass().getClassLoader());
    }
}
