package net.minecraft;

import com.mojang.authlib.GameProfile;

/** Stand-in for Minecraft's player (intermediary class_1657): a living entity with a profile, in a world. */
public class class_1657 extends class_1309 {

    private final class_1937 world;
    private final GameProfile profile;

    public class_1657(class_1937 world, GameProfile profile) {
        super(20.0);
        this.world = world;
        this.profile = profile;
    }

    public class_1937 getWorld() {
        return world;
    }

    public GameProfile method_7334() {
        return profile;
    }
}
