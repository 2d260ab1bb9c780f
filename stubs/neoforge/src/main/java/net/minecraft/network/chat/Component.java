package net.minecraft.network.chat;

/** Stand-in for Minecraft's chat Component: a literal text. */
public interface Component {

    static Component literal(String text) {
        return () -> text;
    }

    String getString();
}
