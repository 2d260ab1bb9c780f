/*
 * Derives readable text from a translation key: the segment after the last dot is split on
 * underscores, and each non-empty word gets an upper-case first letter before the words are joined
 * with spaces.
 */
package de.privario.leivstranslation.core;

import java.util.Locale;

/**
 * Letzter Fallback: lesbarer Text aus dem Schlüssel selbst
 * ({@code hud.itemculler.total_count} → {@code Total Count}).
 */
public final class KeyFormatter {
	private KeyFormatter() {
	}

	public static String format(String key) {
		if (key == null || key.isBlank()) {
			return "???";
		}
		String last = key.substring(key.lastIndexOf('.') + 1);
		StringBuilder out = new StringBuilder();
		for (String word : last.split("_")) {
			if (word.isEmpty()) {
				continue;
			}
			if (out.length() > 0) {
				out.append(' ');
			}
			out.append(word.substring(0, 1).toUpperCase(Locale.ROOT)).append(word.substring(1));
		}
		// A key such as "a.__" yields no words, so the key itself is returned; null or blank keys
		// gave "???" above.
		return out.length() > 0 ? out.toString() : key;
	}
}
