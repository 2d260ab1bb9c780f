package de.privario.leivslib.event;

import net.minecraft.class_3222;

/**
 * Fires once per player per END_SERVER_TICK. Bridge of {@link
 * ServerTickEvents#END_SERVER_TICK}.
 */
@FunctionalInterface
public interface PlayerTickListener {
    /**
     * Called for each listed player at the end of every server tick.
     */
    void onPlayerTickEnd(class_3222 player);
}
