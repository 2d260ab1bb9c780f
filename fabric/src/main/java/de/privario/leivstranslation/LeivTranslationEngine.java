/*
 * Single shared engine that stores translation texts per language and resolves keys against the
 * active language. Texts arrive from plain maps, JSON strings, the built-in ModKeyRegistry and
 * classpath lang assets, and all of them merge into the same maps. resolveBase tries these sources
 * in order: the active language map, the DictCache for that language, the English map, the English
 * cache, and finally KeyFormatter on the key itself. translate then passes that base text and its
 * arguments to FallbackChain. Language codes are lowercased with Locale.ROOT wherever they are
 * stored or set.
 */
package de.privario.leivstranslation;

import com.google.gson.Gson;

import de.privario.leivstranslation.core.DictCache;
import de.privario.leivstranslation.core.FallbackChain;
import de.privario.leivstranslation.core.KeyFormatter;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LeivTranslationEngine {

    private static final LeivTranslationEngine INSTANCE = new LeivTranslationEngine();
    private static final Gson GSON = new Gson();

    /**
     * Language code to key to text; repeated registrations merge, and later values overwrite
     * earlier ones for the same key.
     */
    private final Map<String, Map<String, String>> langMaps = new ConcurrentHashMap<>();
    private volatile String activeLanguage = "en_us";
    /**
     * Optional; while null, both cache steps in resolveBase are skipped.
     */
    private volatile DictCache dictCache = null;

    private LeivTranslationEngine() {}

    public static LeivTranslationEngine get() {
        return INSTANCE;
    }

    public void setActiveLanguage(String language) {
        // Null resets to English, and lowercasing lets "DE_DE" match maps registered as "de_de".
        this.activeLanguage = language != null ? language.toLowerCase(Locale.ROOT) : "en_us";
    }

    public String getActiveLanguage() {
        return activeLanguage;
    }

    public void setDictCache(DictCache cache) {
        this.dictCache = cache;
    }

    public DictCache getDictCache() {
        return dictCache;
    }

    public void registerLang(String language, Map<String, String> map) {
        if (map == null || map.isEmpty()) return;
        String lang = language.toLowerCase(Locale.ROOT);
        // Merges into any existing map for the language instead of replacing it; an empty or null
        // map registers nothing.
        langMaps.computeIfAbsent(lang, l -> new ConcurrentHashMap<>()).putAll(map);
    }

    public void registerLangJson(String language, String json) {
        if (json == null || json.isBlank()) return;
        try {
            // Gson yields generic values, so only top-level string values are kept, e.g.
            // {"a":"x","b":{"c":"y"},"n":1} registers only "a".
            Map<?, ?> parsed = GSON.fromJson(json, Map.class);
            if (parsed == null) return;
            Map<String, String> flat = new HashMap<>();
            for (Map.Entry<?, ?> e : parsed.entrySet()) {
                if (e.getValue() instanceof String s) {
                    flat.put(String.valueOf(e.getKey()), s);
                }
            }
            registerLang(language, flat);
        } catch (RuntimeException ex) {
            // Malformed JSON – leave existing maps intact.
            System.err.println("[leivstranslation] Lang-JSON konnte nicht geparst werden: " + ex.getMessage());
        }
    }

    public void registerModAssets(String modId) {
        if (modId == null || modId.isBlank()) return;
        registerModAssetsFrom(modId, LeivTranslationEngine.class.getClassLoader());
    }

    public void registerModAssetsFrom(String modId, ClassLoader loader) {
        if (modId == null || modId.isBlank() || loader == null) return;
        // Built-in Registry: eingebaute Keys zuerst registrieren.
        for (String lang : new String[] {"en_us", "de_de"}) {
            Map<String, String> builtin = ModKeyRegistry.builtin(modId, lang);
            if (builtin != null) registerLang(lang, builtin);
        }
        // Zusätzlich: echtes Lang-Asset vom Classpath — gewinnt (override) bei vorhandenen Keys.
        for (String lang : new String[] {"en_us", "de_de"}) {
            String resource = "assets/" + modId + "/lang/" + lang + ".json";
            // try-with-resources closes the stream; a missing asset is skipped, and a failed read
            // is logged without stopping the other language.
            try (InputStream in = loader.getResourceAsStream(resource)) {
                if (in == null) continue;
                registerLangJson(lang, new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (Exception e) {
                System.err.println("[leivstranslation] Lang-Asset nicht ladbar: " + resource
                        + " (" + e.getMessage() + ")");
            }
        }
    }

    public void registerAllModAssets() {
        registerAllModAssets(LeivTranslationEngine.class.getClassLoader());
    }

    public void registerAllModAssets(ClassLoader loader) {
        for (String modId : ModKeyRegistry.ALL_MOD_IDS) {
            registerModAssetsFrom(modId, loader);
        }
    }

    public void registerKey(String language, String key, String text) {
        if (key == null || text == null) return;
        langMaps.computeIfAbsent(language.toLowerCase(Locale.ROOT), l -> new ConcurrentHashMap<>())
                .put(key, text);
    }

    public Map<String, String> keysFor(String language) {
        // Returns the live stored map, or an immutable empty map when nothing is registered.
        return langMaps.getOrDefault(language.toLowerCase(Locale.ROOT), Map.of());
    }

    public boolean hasKey(String key) {
        // Checks only the active language map, not the cache or English, and counts a blank text
        // as present.
        Map<String, String> map = langMaps.get(activeLanguage);
        return map != null && map.containsKey(key);
    }

    public String translate(String key, Object... args) {
        return FallbackChain.formatArgs(resolveBase(key), args == null ? List.of() : Arrays.asList(args));
    }

    public String resolveBase(String key) {
        // Null or blank keys never reach any lookup and resolve to a fixed placeholder.
        if (key == null || key.isBlank()) return "???";

        // Reads the volatile language once, so a concurrent setActiveLanguage cannot mix languages
        // within one resolution.
        String lang = activeLanguage;

        String direct = lookupIn(langMaps.get(lang), key);
        if (direct != null) return direct;

        if (dictCache != null) {
            String cached = dictCache.get(key, lang);
            if (cached != null) return cached;
        }

        // The English steps are skipped when the active language is already English, since the
        // steps above covered them.
        if (!lang.equals("en_us")) {
            String english = lookupIn(langMaps.get("en_us"), key);
            if (english != null) return english;

            if (dictCache != null) {
                String cachedEn = dictCache.get(key, "en_us");
                if (cachedEn != null) return cachedEn;
            }
        }

        // Last resort when no map or cache has a usable text.
        return KeyFormatter.format(key);
    }

    private static String lookupIn(Map<String, String> map, String key) {
        if (map == null) return null;
        String value = map.get(key);
        // A blank text counts as missing, so resolution falls through to the next source.
        return (value != null && !value.isBlank()) ? value : null;
    }

    public Map<String, Map<String, String>> getLangMaps() {
        return langMaps;
    }
}
