/*
 * Sounds played to this player are only recorded, not sent to its client.
 */
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's server-side player (intermediary class_3222): its server, permission level and the sounds it heard. */
public class class_3222 extends class_1657 {

    private final MinecraftServer server;
    public final List<class_3414> soundsHeard = new ArrayList<>();

    public class_3222(MinecraftServer server, GameProfile profile) {
        super(profile);
        this.server = server;
    }

    public MinecraftServer method_5682() {
        return server;
    }

    public boolean method_5687(int level) {
        return server.getPermissionLevel(method_7334()) >= level;
    }

    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        soundsHeard.add(sound);
    }
}
