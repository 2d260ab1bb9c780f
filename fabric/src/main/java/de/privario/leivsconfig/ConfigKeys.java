/*
 * Derives a keybinding category from a translation key. "key.x.y" gives "key.categories.x", while
 * null or any other shape falls back to the leivsconfig category.
 */
package de.privario.leivsconfig;

public final class ConfigKeys {

    private ConfigKeys() {}

    public static String categoryFor(String keyName) {
        if (keyName == null) {
            return "key.categories.leivsconfig";
        }
        String[] parts = keyName.split("\\.");
        if (parts.length >= 2 && "key".equals(parts[0])) {
            return "key.categories." + parts[1];
        }
        return "key.categories.leivsconfig";
    }
}
