package net.minecraft;

import com.mojang.authlib.GameProfile;

/** Stand-in for Minecraft's player (intermediary class_1657): a living entity with a profile. */
public class class_1657 extends class_1309 {

    private final GameProfile profile;

    public class_1657(GameProfile profile) {
        super(20.0);
        this.profile = profile;
    }

    public GameProfile method_7334() {
        return profile;
    }
}
