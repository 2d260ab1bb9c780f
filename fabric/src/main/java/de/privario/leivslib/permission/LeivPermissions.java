package de.privario.leivslib.permission;

import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Permission-Helfer.
 *
 * Features:
 * - Check, ob ein Spieler Operator-Level-2 (Cheat-Permission) hat
 * - Check, ob ein Spieler auf einem Single-Player-Server Host ist
 *   (= den integrierten Server betreibt)
 */
public final class LeivPermissions {

    /** Operator-Level für Admin-Rechte. */
    public static final int LEVEL_ADMIN = 2;

    /**
     * Translation keys used to build the two denial messages below.
     */
    public static final String KEY_DENIED = "leivslib.permission.denied";
    public static final String KEY_DENIED_COMMAND = "leivslib.permission.denied.command";

    private LeivPermissions() { }

    /** True wenn der Spieler Operator-Level >= 2 hat. */
    public static boolean isOperator(class_3222 player) {
        // Passes LEVEL_ADMIN (2) to the player check. A null player always yields false.
        return player != null && player.method_5687(LEVEL_ADMIN);
    }

    /**
     * True wenn der Spieler auf einem Single-Player-Server der Host
     * des integrierten Servers ist. Erkennt den Host an Hand des
     * GameProfiles des Spielers.
     */
    public static boolean isHost(class_3222 player) {
        if (player == null) return false;
        MinecraftServer server = player.method_5682();
        // A missing server or a false method_3724 ends here. So this only reaches the next line
        // where isIntegratedServer would also be true.
        if (server == null || !server.method_3724()) return false;
        // Host status is decided by passing method_7334 of the player, not the player object.
        return server.method_19466(player.method_7334());
    }

    /** True, wenn der Server ein integrierter Single-Player-Server ist. */
    public static boolean isIntegratedServer(MinecraftServer server) {
        return server != null && server.method_3724();
    }

    /**
     * True wenn der Spieler als Admin behandelt werden darf: OP-Level
     * oder Single-Player-Host.
     */
    public static boolean canManage(class_3222 player) {
        // Either condition is enough. The host check runs only when the operator check is false.
        return isOperator(player) || isHost(player);
    }

    /** Standard-Fehlermeldung. */
    public static class_2561 deniedMessage() {
        // A new message is built from KEY_DENIED on every call.
        return class_2561.method_43471(KEY_DENIED);
    }

    public static class_2561 deniedCommandMessage() {
        return class_2561.method_43471(KEY_DENIED_COMMAND);
    }
}
