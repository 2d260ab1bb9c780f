package com.privario.guiengine.client;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_339;
import net.minecraft.class_6382;

/**
 * Basisklasse fuer die LeivsGuiEngine-Widgets. Haelt die Font-Referenz, damit die
 * Subklassen sie direkt nutzen koennen.
 */
public abstract class LeivWidget extends class_339 {

    protected final class_327 font;

    /**
     * Position, size and message go to the base widget; only the font is kept here for subclasses.
     */
    protected LeivWidget(int x, int y, int width, int height, class_327 font, class_2561 message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    /**
     * Nutzt die Standard-Narration des Widgets.
     */
    protected void method_47399(class_6382 builder) {
        // Forwards the builder unchanged to the inherited helper.
        method_37021(builder);
    }
}
