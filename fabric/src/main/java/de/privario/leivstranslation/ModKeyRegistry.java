/*
 * Holds built-in English and German translation defaults for a fixed set of mods and serves them
 * by mod id and language. A static initializer calls one register method per mod. Each method
 * fills two scratch maps and stores immutable copies under "en_us" and "de_de" in a shared nested
 * map, which is written only during class initialization. The builtin method returns the stored
 * map on an exact language match; otherwise it builds a new map by passing every English value
 * through CommonDict.translateEnToDe. A separate id list names eleven mods, only six of which have
 * registered defaults, so isKnown and knownModIds answer different questions.
 */
package de.privario.leivstranslation;

import de.privario.leivstranslation.core.CommonDict;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Builtin default translation entries for LeivsMods mods, keyed by mod id and language.
 * Ships English and German defaults for the mods registered below.
 */
public final class ModKeyRegistry {
  /**
   * Nested as mod id, then lowercase language code such as "en_us", then translation key to text.
   * The outer HashMap is filled only by the static block below, and the inner maps are immutable,
   * so callers of builtin cannot change the defaults through an exact-language result. This
   * declaration must stay above the static block: static initializers run in textual order, and
   * moving it below would leave the field null when the register methods call put, failing class
   * initialization with a NullPointerException.
   */
  private static final Map<String, Map<String, Map<String, String>>> BUILTIN = new HashMap<>();

  /** Every LeivsMods mod id known to the library. */
  public static final String[] ALL_MOD_IDS = {
      "leivslib", "leivsapi", "leivsnetwork", "leivstranslation",
      "leivsgui", "leivsconfig", "itemculler", "keybind_profiles", "enderstash",
      "enderchoreography", "sneakautocrop"
  };

  /**
   * Private and empty so the class is used only through its static members.
   */
  private ModKeyRegistry() {
  }

  static {
    // Each call adds one mod to BUILTIN, and their order does not matter because every method
    // writes a distinct mod id. Registering the same id twice would silently replace the earlier
    // entry, since HashMap.put overwrites.
    registerItemCuller();
    registerLeivsConfig();
    registerKeybindProfiles();
    registerEnderStash();
    registerSneakAutoCrop();
    registerEnderChoreography();
  }

  /**
   * Fills separate English and German maps and publishes both only at the end. The German map
   * carries the same keys, so a de_de lookup finds every key the English one has. Putting the same
   * key twice in one map keeps the later value without any error.
   */
  private static void registerItemCuller() {
    Map<String, String> en = new HashMap<>();
    Map<String, String> de = new HashMap<>();

    en.put("itemculler.mod.name", "ItemCuller");
    en.put("itemculler.config.enabled", "Culling enabled");
    en.put("itemculler.config.enabled.desc", "Master switch: Hides distant items to save FPS. Off = everything stays visible.");
    en.put("itemculler.config.frustum", "Frustum culling");
    en.put("itemculler.config.frustum.desc", "Hides items outside your field of view (frustum) — they would not be visible anyway.");
    en.put("itemculler.config.distance", "Cull distance");
    en.put("itemculler.config.distance.desc", "Maximum distance in blocks up to which items are checked. Items farther away get culled.");
    en.put("itemculler.config.hideall", "Hide all items");
    en.put("itemculler.config.hideall.desc", "Completely disables rendering for ALL dropped items — maximum FPS recovery in heavily lagged areas.");
    en.put("itemculler.config.capenabled", "Max render cap");
    en.put("itemculler.config.capenabled.desc", "Hard-limits how many dropped items are rendered at once per frame.");
    en.put("itemculler.config.maxcap", "Max rendered items");
    // The 0-1000 range is text only; nothing in this class checks the configured value against it.
    en.put("itemculler.config.maxcap.desc", "Maximum number of dropped item entities rendered simultaneously on screen (0-1000).");
    en.put("itemculler.config.cluster", "Item clustering");
    en.put("itemculler.config.cluster.desc", "Merges visual rendering of items lying on the same spot — only one representative model per cluster.");
    en.put("itemculler.config.noanim", "Disable item animations");
    en.put("itemculler.config.noanim.desc", "Disables bobbing and spinning of dropped items to reduce CPU draw-call overhead.");
    // {0} is a placeholder left in the text for whatever formats it; the German value keeps the
    // same marker so both languages take the same argument.
    en.put("itemculler.gui.blocks", "{0} blocks");
    en.put("itemculler.gui.on", "On");
    en.put("itemculler.gui.off", "Off");
    en.put("itemculler.gui.config", "ItemCuller Settings");
    en.put("hud.itemculler.title", "ItemCuller");
    en.put("hud.itemculler.total_count", "Items: {0}");
    en.put("hud.itemculler.culled_count", "Culled: {0}");
    en.put("hud.itemculler.toggle", "Item Counter HUD");
    en.put("hud.itemculler.toggle.desc", "Shows a live overlay with item statistics (total, culled) on screen.");
    en.put("hud.itemculler.position", "HUD Position");
    en.put("hud.itemculler.position.desc", "Position of the overlay on screen: top left, top right, bottom left or bottom right.");
    en.put("hud.itemculler.position.top_left", "Top Left");
    en.put("hud.itemculler.position.top_right", "Top Right");
    en.put("hud.itemculler.position.bottom_left", "Bottom Left");
    en.put("hud.itemculler.position.bottom_right", "Bottom Right");
    en.put("key.categories.itemculler", "ItemCuller");
    en.put("key.itemculler.config", "Open Settings");

    de.put("itemculler.mod.name", "ItemCuller");
    de.put("itemculler.config.enabled", "Culling aktiviert");
    de.put("itemculler.config.enabled.desc", "Hauptschalter: Blendet weit entfernte Items aus, um FPS zu sparen. Aus = alles normal sichtbar.");
    de.put("itemculler.config.frustum", "Frustum-Culling");
    de.put("itemculler.config.frustum.desc", "Blendet Items aus, die außerhalb deines Sichtfelds (Frustum) liegen — sie wären ohnehin nicht sichtbar.");
    de.put("itemculler.config.distance", "Cull-Distanz");
    de.put("itemculler.config.distance.desc", "Maximale Distanz in Blöcken, bis zu der Items geprüft werden. Weiter entfernte Items werden ausgeblendet.");
    de.put("itemculler.config.hideall", "Alle Items ausblenden");
    de.put("itemculler.config.hideall.desc", "Deaktiviert das Rendering für ALLE fallengelassenen Items komplett — maximale FPS-Erholung in stark belasteten Gebieten.");
    de.put("itemculler.config.capenabled", "Max. Render-Limit");
    de.put("itemculler.config.capenabled.desc", "Begrenzt hart, wie viele fallengelassene Items pro Frame gleichzeitig gerendert werden.");
    de.put("itemculler.config.maxcap", "Max. gerenderte Items");
    de.put("itemculler.config.maxcap.desc", "Maximale Anzahl gleichzeitig auf dem Bildschirm gerenderter Item-Entities (0-1000).");
    de.put("itemculler.config.cluster", "Item-Clustering");
    de.put("itemculler.config.cluster.desc", "Vereint die Darstellung von Items an derselben Stelle — nur ein repräsentatives Modell pro Cluster.");
    de.put("itemculler.config.noanim", "Item-Animationen deaktivieren");
    de.put("itemculler.config.noanim.desc", "Deaktiviert das Schweben und Rotieren fallengelassener Items, um die CPU-Draw-Call-Last zu senken.");
    de.put("itemculler.gui.blocks", "{0} Blöcke");
    de.put("itemculler.gui.on", "An");
    de.put("itemculler.gui.off", "Aus");
    de.put("itemculler.gui.config", "ItemCuller Einstellungen");
    de.put("hud.itemculler.title", "ItemCuller");
    de.put("hud.itemculler.total_count", "Items: {0}");
    de.put("hud.itemculler.culled_count", "Gecullt: {0}");
    de.put("hud.itemculler.toggle", "Item-Zähler HUD");
    de.put("hud.itemculler.toggle.desc", "Zeigt ein Live-Overlay mit Item-Statistiken (Gesamt, gecullt) auf dem Bildschirm an.");
    de.put("hud.itemculler.position", "HUD-Position");
    de.put("hud.itemculler.position.desc", "Position des Overlays auf dem Bildschirm: Oben links, oben rechts, unten links oder unten rechts.");
    de.put("hud.itemculler.position.top_left", "Oben Links");
    de.put("hud.itemculler.position.top_right", "Oben Rechts");
    de.put("hud.itemculler.position.bottom_left", "Unten Links");
    de.put("hud.itemculler.position.bottom_right", "Unten Rechts");
    de.put("key.categories.itemculler", "ItemCuller");
    de.put("key.itemculler.config", "Einstellungen öffnen");

    // Map.copyOf takes immutable snapshots of the scratch maps and throws on a null key or value.
    // Map.of builds the immutable per-language map and would throw IllegalArgumentException if the
    // two language keys were equal.
    BUILTIN.put("itemculler", Map.of(
        "en_us", Map.copyOf(en),
        "de_de", Map.copyOf(de)
    ));
  }

  private static void registerLeivsConfig() {
    Map<String, String> en = new HashMap<>();
    Map<String, String> de = new HashMap<>();
    en.put("leivsconfig.gui.config", "Configuration");
    // Both {0} and {1} markers appear in the German value too, so a formatter passing two
    // arguments fills both languages alike.
    en.put("leivsconfig.gui.page", "Page {0} / {1}");
    de.put("leivsconfig.gui.config", "Konfiguration");
    de.put("leivsconfig.gui.page", "Seite {0} / {1}");
    // Same publishing step as for itemculler, written on one line.
    BUILTIN.put("leivsconfig", Map.of("en_us", Map.copyOf(en), "de_de", Map.copyOf(de)));
  }

  private static void registerKeybindProfiles() {
    Map<String, String> en = new HashMap<>();
    Map<String, String> de = new HashMap<>();
    en.put("keybind_profiles.mod.name", "Keybind Profiles");
    en.put("keybind_profiles.config.max_profiles", "Maximum profiles");
    en.put("keybind_profiles.config.render_hud", "Show HUD");
    en.put("keybind_profiles.config.render_hud.desc", "Show the active profile HUD overlay in a screen corner.");
    en.put("keybind_profiles.config.hud_position", "HUD position");
    en.put("keybind_profiles.config.hud_position.desc", "Which corner of the screen shows the HUD.");
    // This description sits after the HUD keys, but a HashMap keeps no insertion order, so its
    // position in the list has no effect on lookups or iteration.
    en.put("keybind_profiles.config.max_profiles.desc", "How many keybind profiles you can switch between (2-9).");
    en.put("keybind_profiles.config.current_profile", "Current profile");
    en.put("keybind_profiles.config.current_profile.desc", "The currently active keybind profile. Saved profiles keep their own keybinds.");
    en.put("keybind_profiles.message.active_profile", "Active profile: {0}");
    en.put("key.categories.keybind_profiles", "Keybind Profiles");
    en.put("key.keybind_profiles.next_profile", "Next profile");
    en.put("key.keybind_profiles.previous_profile", "Previous profile");
    en.put("key.keybind_profiles.config", "Open Settings");

    de.put("keybind_profiles.mod.name", "Keybind Profiles");
    de.put("keybind_profiles.config.max_profiles", "Maximale Profile");
    de.put("keybind_profiles.config.render_hud", "HUD anzeigen");
    de.put("keybind_profiles.config.render_hud.desc", "Zeigt das HUD-Overlay mit dem aktiven Profil in einer Bildschirmecke.");
    de.put("keybind_profiles.config.hud_position", "HUD-Position");
    de.put("keybind_profiles.config.hud_position.desc", "In welcher Ecke des Bildschirms das HUD erscheint.");
    de.put("keybind_profiles.config.max_profiles.desc", "Wie viele Keybind-Profile du durchschalten kannst (2-9).");
    de.put("keybind_profiles.config.current_profile", "Aktuelles Profil");
    de.put("keybind_profiles.config.current_profile.desc", "Das aktuell aktive Keybind-Profil. Gespeicherte Profile behalten ihre eigenen Keybinds.");
    de.put("keybind_profiles.message.active_profile", "Aktives Profil: {0}");
    de.put("key.categories.keybind_profiles", "Keybind Profiles");
    de.put("key.keybind_profiles.next_profile", "Nächstes Profil");
    de.put("key.keybind_profiles.previous_profile", "Vorheriges Profil");
    de.put("key.keybind_profiles.config", "Einstellungen öffnen");
    BUILTIN.put("keybind_profiles", Map.of("en_us", Map.copyOf(en), "de_de", Map.copyOf(de)));
  }

  private static void registerEnderStash() {
    Map<String, String> en = new HashMap<>();
    Map<String, String> de = new HashMap<>();
    en.put("enderstash.mod.name", "Ender Stash");
    en.put("enderstash.config.enabled", "Enabled");
    en.put("enderstash.config.enabled.desc", "Master switch: Opens your personal ender chest when the keybind is pressed.");
    en.put("key.categories.enderstash", "Ender Stash");
    en.put("key.enderstash.open", "Open Ender Chest");
    en.put("key.enderstash.config", "Open Settings");

    de.put("enderstash.mod.name", "Ender Stash");
    de.put("enderstash.config.enabled", "Aktiviert");
    de.put("enderstash.config.enabled.desc", "Hauptschalter: Öffnet deine persönliche Ender-Truhe, wenn der Keybind gedrückt wird.");
    de.put("key.categories.enderstash", "Ender Stash");
    de.put("key.enderstash.open", "Ender-Truhe öffnen");
    de.put("key.enderstash.config", "Einstellungen öffnen");
    BUILTIN.put("enderstash", Map.of("en_us", Map.copyOf(en), "de_de", Map.copyOf(de)));
  }

  private static void registerSneakAutoCrop() {
    Map<String, String> en = new HashMap<>();
    Map<String, String> de = new HashMap<>();
    en.put("sneakautocrop.mod.name", "Sneak Auto-Crop");
    en.put("sneakautocrop.config.enabled", "Enabled");
    en.put("sneakautocrop.config.enabled.desc", "Master switch: Crouch near mature crops to harvest and replant them automatically.");
    en.put("sneakautocrop.config.radius", "Harvest radius");
    en.put("sneakautocrop.config.radius.desc", "How far around the player crops are checked (1-5 blocks in each direction).");
    en.put("sneakautocrop.config.cooldown", "Cooldown (ticks)");
    // The "0 = no pause" and "1-5 blocks" ranges in these texts are descriptive only; this class
    // neither clamps nor checks those settings.
    en.put("sneakautocrop.config.cooldown.desc", "Pause between two harvest passes in game ticks (0 = no pause).");
    en.put("key.categories.sneakautocrop", "Sneak Auto-Crop");
    en.put("key.sneakautocrop.config", "Open Settings");

    de.put("sneakautocrop.mod.name", "Sneak Auto-Crop");
    de.put("sneakautocrop.config.enabled", "Aktiviert");
    de.put("sneakautocrop.config.enabled.desc", "Hauptschalter: Crouche neben reifen Crops, um sie automatisch zu ernten und neu zu pflanzen.");
    de.put("sneakautocrop.config.radius", "Ernte-Radius");
    de.put("sneakautocrop.config.radius.desc", "Wie weit um den Spieler Crops geprüft werden (1-5 Blöcke in jede Richtung).");
    de.put("sneakautocrop.config.cooldown", "Abklingzeit (Ticks)");
    de.put("sneakautocrop.config.cooldown.desc", "Pause zwischen zwei Erntedurchgängen in Game-Ticks (0 = keine Pause).");
    de.put("key.categories.sneakautocrop", "Sneak Auto-Crop");
    de.put("key.sneakautocrop.config", "Einstellungen öffnen");
    BUILTIN.put("sneakautocrop", Map.of("en_us", Map.copyOf(en), "de_de", Map.copyOf(de)));
  }

  private static void registerEnderChoreography() {
    Map<String, String> en = new HashMap<>();
    Map<String, String> de = new HashMap<>();
    en.put("enderchoreography.mod.name", "Ender-Choreography");
    en.put("enderchoreography.config.echo_window_ms", "Echo window (ms)");
    en.put("enderchoreography.config.echo_window_ms.desc", "How long (in milliseconds) you can rewind back to your throw position after throwing an ender pearl.");
    en.put("enderchoreography.config.max_rewind_distance", "Max rewind distance");
    en.put("enderchoreography.config.max_rewind_distance.desc", "Maximum distance in blocks the rewind teleport may cover.");
    en.put("enderchoreography.message.rewound", "Rewound to your throw position!");
    en.put("key.categories.enderchoreography", "Ender-Choreography");
    en.put("key.enderchoreography.rewind", "Rewind Teleport");
    en.put("key.enderchoreography.config", "Open Settings");

    de.put("enderchoreography.mod.name", "Ender-Choreography");
    de.put("enderchoreography.config.echo_window_ms", "Echo-Fenster (ms)");
    de.put("enderchoreography.config.echo_window_ms.desc", "Wie lange (in Millisekunden) du nach dem Werfen einer Ender-Perle zu deiner Wurfposition zurückkehren kannst.");
    de.put("enderchoreography.config.max_rewind_distance", "Max. Rewind-Distanz");
    de.put("enderchoreography.config.max_rewind_distance.desc", "Maximale Distanz in Blöcken, die der Rewind-Teleport überbrücken darf.");
    de.put("enderchoreography.message.rewound", "Zurück zur Wurfposition teleportiert!");
    de.put("key.categories.enderchoreography", "Ender-Choreography");
    de.put("key.enderchoreography.rewind", "Rewind-Teleport");
    de.put("key.enderchoreography.config", "Einstellungen öffnen");
    BUILTIN.put("enderchoreography", Map.of("en_us", Map.copyOf(en), "de_de", Map.copyOf(de)));
  }

  /**
   * Returns the builtin defaults for a mod/language. For a language without its own entries,
   * the English defaults are run through the English-to-German dictionary; returns
   * {@code null} for unknown mod ids or when no English defaults exist.
   */
  public static Map<String, String> builtin(String modId, String language) {
    // An unknown id returns null here before the language is touched. A null id does the same,
    // because HashMap permits null lookups. A null language therefore only fails for registered
    // mods.
    Map<String, Map<String, String>> perLang = BUILTIN.get(modId);
    if (perLang == null) {
      return null;
    }
    // Locale.ROOT keeps lowercasing independent of the default locale, so "EN_US" or "de_DE" match
    // "en_us" and "de_de" even where a Turkish default locale would turn "I" into a dotless i. A
    // null language throws NullPointerException here.
    String lang = language.toLowerCase(Locale.ROOT);
    Map<String, String> direct = perLang.get(lang);
    // An exact match returns the stored immutable map itself, so callers must not call put on it;
    // doing so throws UnsupportedOperationException.
    if (direct != null) {
      return direct;
    }
    // Reached for any language other than en_us and de_de, for example "fr_fr". This null branch
    // applies only to a mod registered without an en_us map, which none of the register methods
    // above do.
    Map<String, String> english = perLang.get("en_us");
    if (english == null) {
      return null;
    }

    // Builds a new mutable map on every call, keeping the English keys and replacing each value
    // with CommonDict.translateEnToDe of it. A request for "fr_fr" therefore gets
    // dictionary-translated English rather than the stored German map. The work repeats on each
    // call because nothing is cached.
    Map<String, String> translated = new HashMap<>();
    for (Map.Entry<String, String> entry : english.entrySet()) {
      translated.put(entry.getKey(), CommonDict.translateEnToDe(entry.getValue()));
    }
    return translated;
  }

  /** Whether the mod id has builtin defaults. */
  public static boolean isKnown(String modId) {
    // Tests BUILTIN, not ALL_MOD_IDS: "itemculler" returns true, while "leivslib" returns false
    // even though it is listed.
    return BUILTIN.containsKey(modId);
  }

  /** The ids of all known LeivsMods mods, including those without builtin defaults. */
  public static Set<String> knownModIds() {
    // Builds a new immutable set from the array on every call. Set.of throws
    // IllegalArgumentException if the array holds a duplicate id and NullPointerException for a
    // null element, and the resulting set has no defined iteration order.
    return Set.of(ALL_MOD_IDS);
  }
}
