package de.privario.leivslib.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_3222;

/**
 * Single boot point per gli eventi Leiv. Registra i listener Fabric UNA volta
 * sola; i sotto-listener registrati via API fungono da sottoscrittori.
 */
public final class LeivEventDispatcher {

    /**
     * Copy-on-write lists let listeners be added or cleared while an event loop runs. Each loop
     * sees the list as it was when the loop began.
     */
    private static final List<PlayerTickListener> PLAYER_TICKS = new CopyOnWriteArrayList<>();
    private static final List<BlockBreakListener> BLOCK_BREAKS = new CopyOnWriteArrayList<>();
    private static final List<LivingDamageListener> LIVING_DAMAGES = new CopyOnWriteArrayList<>();

    /** Set the first time the dispatcher installs its event-bus subscribers. */
    private static boolean registered = false;

    private LeivEventDispatcher() {}

    /**
     * Idempotent — registra i listener Fabric solo alla prima chiamata.
     */
    public static void ensureRegistered() {
        // Fabric callbacks are installed once per process. clear() never resets this flag, so
        // later registrations reuse the same callbacks.
        if (registered) return;
        registered = true;

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (server == null) return;
            List<class_3222> snapshot = server.method_3760().method_14571();
            // Every listener runs for one player before the loop moves to the next player.
            for (class_3222 p : snapshot) {
                for (PlayerTickListener l : PLAYER_TICKS) l.onPlayerTickEnd(p);
            }
        });

        PlayerBlockBreakEvents.AFTER.register((level, player, pos, state, blockEntity) -> {
            if (player instanceof class_3222 sp) {
                for (BlockBreakListener l : BLOCK_BREAKS) l.onBlockBreak(sp, level, pos, state);
            }
        });

        // ALLOW_DAMAGE = "do I let this damage happen?". We allow always and observe.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            // A listener that throws stops the remaining listeners and the return below.
            for (LivingDamageListener l : LIVING_DAMAGES) l.onLivingDamage(entity, source, amount);
            // Always true, so listeners can observe damage but never cancel it.
            return true;
        });
    }

    public static void registerPlayerTick(PlayerTickListener l) {
        // Registering first ensures the first listener ever added is already wired to Fabric. The
        // list allows duplicates, so adding a listener twice makes it run twice.
        ensureRegistered();
        PLAYER_TICKS.add(l);
    }

    public static void registerBlockBreak(BlockBreakListener l) {
        ensureRegistered();
        BLOCK_BREAKS.add(l);
    }

    public static void registerLivingDamage(LivingDamageListener l) {
        ensureRegistered();
        LIVING_DAMAGES.add(l);
    }

    /** Removes all registered listeners. */
    public static void clear() {
        // The Fabric callbacks stay installed and simply iterate over empty lists.
        PLAYER_TICKS.clear();
        BLOCK_BREAKS.clear();
        LIVING_DAMAGES.clear();
    }

    public static int listenerCount() {
        return PLAYER_TICKS.size() + BLOCK_BREAKS.size() + LIVING_DAMAGES.size();
    }
}
