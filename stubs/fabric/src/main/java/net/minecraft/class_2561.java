package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's text (intermediary class_2561): a literal string or a translation key, a style and siblings. */
public interface class_2561 {

    static class_5250 method_43470(String text) {
        return new class_5250(text, null);
    }

    static class_5250 method_43473() {
        return new class_5250("", null);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, key);
    }

    /** The literal string (a translatable text gives its key), followed by the siblings' strings. */
    String getString();

    class_2583 getStyle();

    List<class_2561> getSiblings();
}
