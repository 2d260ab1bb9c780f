/*
 * Holds a fixed English-to-German word table filled in a static block. translateEnToDe rewrites
 * text by replacing whole-word, case-insensitive matches of each entry, longest keys first.
 * getEnDe hands out an unmodifiable copy, so callers cannot change the table. LanguageInterceptor
 * uses translateEnToDe to fill keys missing from the active language.
 */
package de.privario.leivstranslation.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Wörterbuch für häufig auftretende, kurze Wörter im UI.
 *
 * <p>Dient als lokaler Übersetzungs-Fallback von Englisch nach Deutsch.</p>
 */
public final class CommonDict {
	/**
	 * Insertion order settles the order among keys of equal length during translation, since the
	 * stream sort used there is stable.
	 */
	private static final Map<String, String> EN_DE = new LinkedHashMap<>();

	static {
		put("culling", "Culling");
		put("cull", "ausblenden");
		put("distance", "Distanz");
		put("enabled", "aktiviert");
		put("disabled", "deaktiviert");
		put("frustum", "Frustum");
		put("occlusion", "Verdeckung");
		put("blocks", "Blöcke");
		put("block", "Block");
		put("item", "Item");
		put("items", "Items");
		put("entity", "Wesen");
		put("entities", "Wesen");
		put("setting", "Einstellung");
		put("settings", "Einstellungen");
		put("configuration", "Konfiguration");
		put("config", "Konfiguration");
		put("toggle", "Umschalten");
		put("close", "Schließen");
		put("open", "Öffnen");
		put("value", "Wert");
		put("on", "An");
		put("off", "Aus");
		put("true", "Wahr");
		put("false", "Falsch");
		put("master", "Hauptschalter");
		put("switch", "Schalter");
		put("hide", "verstecken");
		put("hidden", "versteckt");
		put("render", "Rendern");
		put("rendering", "Rendering");
		put("performance", "Leistung");
		put("visibility", "Sichtbarkeit");
		put("range", "Reichweite");
		put("maximum", "Maximal");
		put("minimum", "Minimal");
		put("chunks", "Chunks");
		put("fps", "FPS");
		put("save", "Speichern");
		put("reset", "Zurücksetzen");
		put("back", "Zurück");
		put("next", "Weiter");
		put("previous", "Zurück");
		put("warning", "Warnung");
		put("error", "Fehler");
		put("info", "Info");
		put("help", "Hilfe");
		put("options", "Optionen");
		put("advanced", "Erweitert");
		put("category", "Kategorie");
		put("inventory", "Inventar");
		put("camera", "Kamera");
		put("world", "Welt");
		put("player", "Spieler");
		put("mode", "Modus");
		put("name", "Name");
		put("description", "Beschreibung");
	}

	private CommonDict() {
	}

	private static void put(String en, String de) {
		EN_DE.put(en, de);
	}

	public static Map<String, String> getEnDe() {
		return Map.copyOf(EN_DE);
	}

	/**
	 * Übersetzt einen Satz Wort für Wort; längere Einträge werden zuerst ersetzt,
	 * die Suche ignoriert Groß-/Kleinschreibung.
	 */
	public static String translateEnToDe(String english) {
		// Null in gives null out.
		if (english == null) {
			return null;
		}
		String result = english;
		// Sorted again on every call. Example: Entity Culling enabled becomes Wesen Culling
		// aktiviert, with the casing of each replacement coming from the table, not the input.
		for (String en : EN_DE.keySet().stream()
			.sorted((a, b) -> Integer.compare(b.length(), a.length()))
			.toArray(String[]::new)) {
			String de = EN_DE.get(en);
			// \b leaves words inside longer words untouched, so off does not match inside offset;
			// Pattern.quote and quoteReplacement keep both sides literal.
			result = result.replaceAll(
				"(?i)\\b" + Pattern.quote(en) + "\\b",
				Matcher.quoteReplacement(de)
			);
		}
		return result;
	}
}
