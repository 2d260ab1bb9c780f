package de.privario.leivslib.event;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

/** Fires AFTER a block has broken, with the server-side player breaking it. */
@FunctionalInterface
public interface BlockBreakListener {
    /**
     * Called only when the breaker is a class_3222. The dispatcher skips other breakers.
     */
    void onBlockBreak(class_3222 player, class_1937 level, class_2338 pos, class_2680 state);
}
