package net.minecraft;

/** Stand-in for the Minecraft client (intermediary class_310): its instance, text renderer, world, open screen and language. */
public class class_310 {

    private static final class_310 INSTANCE = new class_310();

    public final class_327 field_1772 = new class_327();
    public class_1937 field_1687;
    public class_437 currentScreen;
    private final class_1076 languageManager = new class_1076();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1076 method_1526() {
        return languageManager;
    }
}
