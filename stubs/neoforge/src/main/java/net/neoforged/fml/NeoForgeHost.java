package net.neoforged.fml;

import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.neoforged.fml.common.Mod;

/**
 * Stand-in launcher playing FML's part: for each mod id listed under {@code [[mods]]} in a
 * {@code META-INF/neoforge.mods.toml} on the classpath, it finds the class annotated {@code @Mod(id)} among the
 * classes of the classpath root (folder or jar) holding that toml and constructs it.
 */
public final class NeoForgeHost {

    private static final String TOML = "META-INF/neoforge.mods.toml";
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*([\"'])(.*?)\\1.*");

    private NeoForgeHost() {
    }

    public static void main(String[] args) throws Exception {
        loadMods(Thread.currentThread().getContextClassLoader()).forEach((id, mod) ->
                System.out.println("[NeoForgeHost] mod " + id + " constructed: " + mod.getClass().getName()));
    }

    /** Constructs every mod the loader's tomls list, by mod id in toml order. */
    public static Map<String, Object> loadMods(ClassLoader loader) throws Exception {
        Map<String, Object> mods = new LinkedHashMap<>();
        for (URL url : Collections.list(loader.getResources(TOML))) {
            URI uri = url.toURI();
            Path toml = uri.getScheme().equals("jar")
                    ? FileSystems.newFileSystem(uri, Map.of()).getPath("/", TOML) : Path.of(uri);
            Path root = toml.getParent().getParent();
            Map<String, Class<?>> annotated = modClasses(root, loader);
            for (String id : modIds(Files.readAllLines(toml))) {
                Class<?> type = annotated.get(id);
                if (type == null) throw new IllegalStateException("no @Mod(\"" + id + "\") class under " + root);
                mods.put(id, type.getDeclaredConstructor().newInstance());
            }
        }
        return mods;
    }

    /** The {@code modId} values of the {@code [[mods]]} tables. */
    private static List<String> modIds(List<String> lines) {
        List<String> ids = new ArrayList<>();
        String table = "";
        for (String line : lines) {
            String entry = line.strip();
            if (entry.startsWith("[")) table = entry.replace(" ", "");
            Matcher id = MOD_ID.matcher(entry);
            if (table.equals("[[mods]]") && id.matches()) ids.add(id.group(2));
        }
        return ids;
    }

    /** The classes under the root annotated {@code @Mod}, by mod id. */
    private static Map<String, Class<?>> modClasses(Path root, ClassLoader loader) throws Exception {
        Map<String, Class<?>> found = new HashMap<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString();
                if (!name.endsWith(".class") || name.contains("-")) continue;
                name = name.substring(0, name.length() - 6).replace(root.getFileSystem().getSeparator(), ".");
                Class<?> type = Class.forName(name, false, loader);
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null) found.put(mod.value(), type);
            }
        }
        return found;
    }
}
