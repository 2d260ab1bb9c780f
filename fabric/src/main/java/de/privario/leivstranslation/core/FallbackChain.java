package de.privario.leivstranslation.core;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Orchestriert Fallback-Schritte für eine Translation-Lookup-Anfrage.
 *
 * <p>Reihenfolge:</p>
 * <ol>
 *   <li>Sprache + exakter Schlüssel ⟶ Hit? → Ergebnis</li>
 *   <li>&lt;kein Hit&gt; → Vanilla-Fallback {@code en_us}</li>
 *   <li>&lt;kein Hit&gt; → letzter Fallback: {@link KeyFormatter#format(String)}</li>
 * </ol>
 *
 * <p>Argumente werden über {@code {n}}- und {@code %s}-Platzhalter eingesetzt.</p>
 */
public final class FallbackChain {
	private FallbackChain() {
	}

	/**
	 * Löst einen Schlüssel gegen die geladenen Sprach-Maps auf.
	 *
	 * @param key        Translation-Schlüssel.
	 * @param activeLang aktuelle Sprach-ID (z. B. {@code de_de}).
	 * @param langMaps   aktuelle Sprach-Maps. Schlüssel ist die Sprach-ID in Kleinbuchstaben.
	 * @return aufgelöster Text, formatiert aber <strong>noch nicht</strong> mit Argumenten.
	 * Dafür anschließend {@link #formatArgs(String, List)} aufrufen.
	 */
	public static String resolve(
		String key,
		String activeLang,
		Map<String, Map<String, String>> langMaps
	) {
		if (key == null || key.isBlank()) {
			return "???";
		}
		// A null language is treated as en_us.
		String lang = activeLang != null ? activeLang.toLowerCase(Locale.ROOT) : "en_us";
		String direct = lookup(key, lang, langMaps);
		if (direct != null) {
			return direct;
		}
		// Skips a second identical lookup when the active language is already en_us.
		if (!lang.equals("en_us")) {
			String english = lookup(key, "en_us", langMaps);
			if (english != null) {
				return english;
			}
		}
		return KeyFormatter.format(key);
	}

	private static String lookup(String key, String lang, Map<String, Map<String, String>> langMaps) {
		if (langMaps == null) {
			return null;
		}
		Map<String, String> map = langMaps.get(lang);
		if (map == null) {
			return null;
		}
		String value = map.get(key);
		// A blank translation counts as missing, so the chain falls through to the next step.
		return (value == null || value.isBlank()) ? null : value;
	}

	/**
	 * Setzt Argumente in {@code {0}}-, {@code {1}}-… oder {@code %s}-Platzhaltern ein.
	 *
	 * <p>Positions-Variablen (z. B. {@code {1}}, {@code {2}}) werden als 0-basierte
	 * Indizes interpretiert.</p>
	 */
	public static String formatArgs(String text, List<Object> args) {
		if (text == null) {
			return "???";
		}
		// Without arguments the text is returned untouched, even if it contains placeholders.
		if (args == null || args.isEmpty() || (!text.contains("{") && !text.contains("%s"))) {
			return text;
		}
		Pattern placeholder = Pattern.compile("\\{(\\d+)}");
		Matcher matcher = placeholder.matcher(text);
		StringBuilder pattern = new StringBuilder();
		while (matcher.find()) {
			// Formatter indices start at 1, so "{1} of {0}" becomes "%2$s of %1$s". Plain %s still
			// takes arguments in order.
			int idx = Integer.parseInt(matcher.group(1)) + 1;
			// The dollar sign is quoted so appendReplacement does not read it as a group
			// reference.
			matcher.appendReplacement(pattern, "%" + idx + Matcher.quoteReplacement("$") + "s");
		}
		matcher.appendTail(pattern);
		try {
			// Any other % sequence is interpreted here as well. Too few arguments or an invalid %
			// sequence throw, and then the raw text is returned.
			return String.format(pattern.toString(), args.toArray());
		} catch (RuntimeException ignored) {
			return text;
		}
	}
}
