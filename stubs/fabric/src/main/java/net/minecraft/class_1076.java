package net.minecraft;

/** Stand-in for the client's language manager (intermediary class_1076): the chosen language code. */
public class class_1076 {

    private String language = "en_us";

    public String method_4669() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
