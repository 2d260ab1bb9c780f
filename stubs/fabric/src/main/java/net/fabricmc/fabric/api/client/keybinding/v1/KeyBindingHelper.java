package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

/** Stand-in for Fabric API's key binding helper: the key bindings added to the game's controls. */
public final class KeyBindingHelper {

    private static final List<class_304> REGISTERED = new ArrayList<>();

    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 binding) {
        // Unlike Fabric API, a duplicate binding is kept, not refused.
        REGISTERED.add(binding);
        return binding;
    }

    public static List<class_304> registered() {
        return List.copyOf(REGISTERED);
    }
}
