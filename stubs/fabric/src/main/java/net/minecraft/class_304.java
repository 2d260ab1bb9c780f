package net.minecraft;

/** Stand-in for Minecraft's key binding (intermediary class_304): counts presses until they are read. */
public class class_304 {

    private final String translationKey;
    private final class_3675.class_307 type;
    private final int code;
    private final String category;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.type = type;
        this.code = code;
        this.category = category;
    }

    /** The game's side: the bound key went down. */
    public void press() {
        timesPressed++;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    @Override
    public String toString() {
        return translationKey + " (" + type + " " + code + ", " + category + ")";
    }
}
