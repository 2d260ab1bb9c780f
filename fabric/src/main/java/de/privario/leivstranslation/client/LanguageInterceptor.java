package de.privario.leivstranslation.client;

import com.google.gson.Gson;

import de.privario.leivstranslation.LeivTranslationEngine;
import de.privario.leivstranslation.ModKeyRegistry;
import de.privario.leivstranslation.core.CommonDict;
import de.privario.leivstranslation.core.DictCache;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_3302;
import net.minecraft.class_3695;

/**
 * Reload-Listener, der alle Lang-Dateien sammelt, fehlende Einträge der aktiven Sprache
 * ergänzt und das Ergebnis an die {@link LeivTranslationEngine} übergibt.
 */
public final class LanguageInterceptor implements class_3302, IdentifiableResourceReloadListener {
	private static final Gson GSON = new Gson();

	/**
	 * Shared cache of generated translations, read and written in collectAndTranslate and saved
	 * after each fill pass.
	 */
	private final DictCache dictCache;

	public LanguageInterceptor(DictCache dictCache) {
		this.dictCache = dictCache;
	}

	@Override
	public class_2960 getFabricId() {
		return class_2960.method_60655("leivstranslation", "language_interceptor");
	}

	@Override
	public CompletableFuture<Void> method_25931(
			class_3302.class_4045 barrier,
			class_3300 manager,
			class_3695 prep,
			class_3695 apply,
			Executor prepExecutor,
			Executor applyExecutor
	) {
		return reloadInternal(manager, barrier, prepExecutor, applyExecutor);
	}

	private CompletableFuture<Void> reloadInternal(
			class_3300 manager,
			class_3302.class_4045 barrier,
			Executor prepExecutor,
			Executor applyExecutor
	) {
		// Three stages run in sequence: collection on prepExecutor, the barrier with the collected
		// data, then registration on applyExecutor, so the engine is only touched once the
		// barrier's future completes.
		return CompletableFuture.supplyAsync(() -> collectAndTranslate(manager), prepExecutor)
		                        .thenComposeAsync(barrier::method_18352, applyExecutor)
		                        .thenAcceptAsync(data -> {
			                        LeivTranslationEngine engine = LeivTranslationEngine.get();

			                        for (Map.Entry<String, Map<String, String>> langEntry : data.entrySet()) {
				                        engine.registerLang(langEntry.getKey(), langEntry.getValue());
			                        }

			                        // Built-in maps are registered after the collected ones and
			                        // only for en_us and de_de; a null result means the mod has
			                        // none for that language.
			                        for (String modId : ModKeyRegistry.knownModIds()) {
				                        for (String lang : new String[]{"en_us", "de_de"}) {
					                        Map<String, String> builtin = ModKeyRegistry.builtin(modId, lang);
					                        if (builtin != null) {
						                        engine.registerLang(lang, builtin);
					                        }
				                        }
			                        }

			                        String code = class_310.method_1551().method_1526().method_4669();
			                        engine.setActiveLanguage(code == null ? "en_us" : code);
		                        }, applyExecutor);
	}

	Map<String, Map<String, String>> collectAndTranslate(class_3300 manager) {
		Map<String, Map<String, String>> collected = new HashMap<>();
		String active = "en_us";
		try {
			// Any RuntimeException while reading the code keeps the en_us default, as do null or
			// blank codes; the result is lowercased before it is compared and used as a map key.
			active = class_310.method_1551().method_1526().method_4669();
		} catch (RuntimeException ignored) {
		}
		if (active == null || active.isBlank()) {
			active = "en_us";
		}
		active = active.toLowerCase(Locale.ROOT);

		Map<class_2960, List<class_3298>> all =
				manager.method_41265("lang", loc -> loc.method_12832().endsWith(".json"));

		for (Map.Entry<class_2960, List<class_3298>> entry : all.entrySet()) {
			// Example: lang/de_de.json has its last slash at index 4 and length 15, so the
			// substring from 5 to 10 yields de_de.
			String fileName = entry.getKey().method_12832();
			// Pfad enthält das Verzeichnis ("lang/de_de.json"); nur der Dateiname ist die Sprach-ID
			String lang = fileName.substring(fileName.lastIndexOf('/') + 1, fileName.length() - ".json".length());
			Map<String, String> map = new HashMap<>();
			for (class_3298 resource : entry.getValue()) {
				try (InputStreamReader reader = new InputStreamReader(resource.method_14482(), StandardCharsets.UTF_8)) {
					// Parsed as a raw map, so numbers, arrays and nested objects are not Strings
					// and are dropped below; putIfAbsent keeps the first resource in the list that
					// defines a key.
					Map<String, Object> parsed = GSON.fromJson(reader, Map.class);
					if (parsed != null) {
						for (Map.Entry<String, Object> kv : parsed.entrySet()) {
							if (kv.getValue() instanceof String text) {
								map.putIfAbsent(kv.getKey(), text);
							}
						}
					}
				} catch (Exception e) {
					// A broken resource is logged and skipped, while the other resources for the
					// same path still load.
					System.err.println("[leivstranslation] Lang-Datei übersprungen: " +
							entry.getKey() + " (" + e.getMessage() + ")");
				}
			}
			// Empty maps are not stored; the same language file from several namespaces is folded
			// into the first map, again keeping existing values on duplicate keys.
			if (!map.isEmpty()) {
				collected.merge(lang, map, (known, more) -> {
					more.forEach(known::putIfAbsent);
					return known;
				});
			}
		}

		// Fehlende Schlüssel der aktiven Sprache aus en_us per Wörterbuch ergänzen
		if (!active.equals("en_us")) {
			Map<String, String> english = collected.getOrDefault("en_us", Map.of());
			Map<String, String> activeMap = collected.get(active);
			// Nothing is filled when the active language has no file of its own or no en_us
			// entries exist.
			if (activeMap != null && !english.isEmpty()) {
				// English keys minus active keys: English a, b, c with active a leaves b and c.
				Set<String> missing = new HashSet<>(english.keySet());
				missing.removeAll(activeMap.keySet());
				for (String key : missing) {
					String enText = english.get(key);
					if (enText == null) {
						continue;
					}
					// Checked per key and language first, so later reloads reuse stored text
					// instead of translating again.
					String cached = dictCache.get(key, active);
					String translated;
					if (cached != null) {
						translated = cached;
					} else {
						translated = CommonDict.translateEnToDe(enText);
						dictCache.put(key, active, translated);
					}
					// activeMap is the map held in collected, so these puts reach the returned
					// result.
					activeMap.put(key, translated);
				}
				dictCache.save();
			}
		}

		return collected;
	}
}
