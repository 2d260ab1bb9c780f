package de.privario.leivstranslation.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Persistenter Cache für erzeugte Übersetzungs-Einträge.
 *
 * <p>Der Cache wird als JSON-Datei gespeichert und überlebt dadurch Neustarts.</p>
 */
public class DictCache {
	public static final int FORMAT_VERSION = 1;

	/**
	 * Maps key to lowercase language to text. ConcurrentHashMap rejects null, so a null key or
	 * text throws.
	 */
	private final Map<String, Map<String, String>> entries = new ConcurrentHashMap<>();
	private final Path path;
	private final Gson gson = new GsonBuilder().setPrettyPrinting().create();

	public DictCache(Path path) {
		this.path = path;
	}

	public Path getPath() {
		return path;
	}

	/**
	 * Liest einen Eintrag aus dem Cache.
	 */
	public String get(String key, String language) {
		Map<String, String> perLang = entries.get(key);
		if (perLang == null) {
			return null;
		}
		// Language is lowercased with Locale.ROOT, so "DE_DE" and "de_de" share one entry
		// regardless of the JVM locale.
		return perLang.get(language.toLowerCase(Locale.ROOT));
	}

	/**
	 * Schreibt einen Eintrag in den Cache.
	 */
	public void put(String key, String language, String text) {
		entries.computeIfAbsent(key, k -> new ConcurrentHashMap<>())
			.put(language.toLowerCase(Locale.ROOT), text);
	}

	/**
	 * @return {@code true}, wenn mindestens ein Eintrag für den Schlüssel existiert.
	 */
	public boolean containsKey(String key) {
		return entries.containsKey(key);
	}

	/**
	 * Gibt alle Einträge zurück (Schlüssel → Sprache → Übersetzung).
	 */
	public Map<String, Map<String, String>> getEntries() {
		// Returns the live map, not a copy.
		return entries;
	}

	/**
	 * Liest die Cache-Datei vom Pfad ein. Fehlende Datei wird ignoriert.
	 */
	public void load() {
		if (path == null || !Files.exists(path)) {
			return;
		}
		try {
			String json = Files.readString(path, StandardCharsets.UTF_8);
			CacheFile file = gson.fromJson(json, CacheFile.class);
			// A file without entries leaves memory unchanged. Otherwise the loaded entries fully
			// replace everything held in memory, including unsaved puts. The version is not
			// checked.
			if (file != null && file.entries != null) {
				entries.clear();
				for (Map.Entry<String, Map<String, String>> e : file.entries.entrySet()) {
					// A failure after clear() leaves only the entries copied so far.
					entries.put(e.getKey(), new ConcurrentHashMap<>(e.getValue()));
				}
			}
		} catch (IOException | RuntimeException e) {
			// Defekter Cache blockiert den Start nicht – wir machen einfach weiter.
			System.err.println("[leivstranslation] DictCache konnte nicht geladen werden: " + e.getMessage());
		}
	}

	/**
	 * Schreibt die Cache-Datei zurück.
	 */
	public void save() {
		if (path == null) {
			return;
		}
		try {
			Path parent = path.getParent();
			if (parent != null) {
				Files.createDirectories(parent);
			}
			CacheFile file = new CacheFile();
			file.version = FORMAT_VERSION;
			// TreeMaps write keys and languages in sorted order, so repeated saves of the same
			// data produce the same file.
			file.entries = new TreeMap<>();
			for (Map.Entry<String, Map<String, String>> e : entries.entrySet()) {
				file.entries.put(e.getKey(), new TreeMap<>(e.getValue()));
			}
			// Overwrites the existing file in place.
			Files.writeString(path, gson.toJson(file), StandardCharsets.UTF_8);
		} catch (IOException | RuntimeException e) {
			System.err.println("[leivstranslation] DictCache konnte nicht gespeichert werden: " + e.getMessage());
		}
	}

	/**
	 * Container-Format für die Cache-Datei.
	 */
	public static final class CacheFile {
		public int version = FORMAT_VERSION;
		/**
		 * Gson keeps these defaults for fields absent from the file, but an explicit JSON null
		 * overrides them.
		 */
		public Map<String, Map<String, String>> entries = new TreeMap<>();
	}
}
