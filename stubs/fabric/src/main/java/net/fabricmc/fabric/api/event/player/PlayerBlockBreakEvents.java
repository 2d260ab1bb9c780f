package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

/** Stand-in for Fabric API's block break events: after a player broke a block. */
public final class PlayerBlockBreakEvents {

    public static final Event<After> AFTER = new Event<>(handlers -> (world, player, pos, state, blockEntity) -> {
        for (After handler : handlers) handler.afterBlockBreak(world, player, pos, state, blockEntity);
    });

    private PlayerBlockBreakEvents() {
    }

    @FunctionalInterface
    public interface After {
        /**
         * Fabric API types the block entity as a nullable BlockEntity; here it is any Object.
         */
        void afterBlockBreak(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, Object blockEntity);
    }
}
