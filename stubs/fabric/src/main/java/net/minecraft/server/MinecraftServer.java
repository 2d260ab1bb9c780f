package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_3324;

/**
 * Stand-in for Minecraft's server: its online players, its operators' permission levels and, for a
 * singleplayer (integrated) server, the host's profile; a dedicated server has no host.
 */
public class MinecraftServer {

    private final GameProfile host;
    private final class_3324 players = new class_3324();
    private final Map<GameProfile, Integer> opLevels = new HashMap<>();

    /** @param host the singleplayer host, or null for a dedicated server */
    public MinecraftServer(GameProfile host) {
        this.host = host;
    }

    public class_3324 method_3760() {
        return players;
    }

    public boolean method_3724() {
        return host != null;
    }

    public boolean method_19466(GameProfile profile) {
        return host != null && host.equals(profile);
    }

    public void setOpLevel(GameProfile profile, int level) {
        opLevels.put(profile, level);
    }

    public int getPermissionLevel(GameProfile profile) {
        return opLevels.getOrDefault(profile, 0);
    }
}
