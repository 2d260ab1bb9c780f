/*
 * Lists the assets of every classpath root directly rather than through loaded resource packs, so
 * no pack order or override applies; ids sort by their namespace:path string.
 */
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * Stand-in for Minecraft's resource manager (intermediary class_3300): the {@code assets/<namespace>/...}
 * files of every classpath root (folder or jar) of a class loader.
 */
public class class_3300 {

    private final ClassLoader loader;

    public class_3300(ClassLoader loader) {
        this.loader = loader;
    }

    /** Every resource under {@code assets/<namespace>/<startingPath>} whose id passes the filter, by id. */
    public Map<class_2960, List<class_3298>> method_41265(String startingPath, Predicate<class_2960> filter) {
        Map<class_2960, List<class_3298>> found = new TreeMap<>((a, b) -> a.toString().compareTo(b.toString()));
        try {
            for (URL url : Collections.list(loader.getResources("assets"))) {
                try (Stream<Path> namespaces = Files.list(root(url.toURI()))) {
                    for (Path namespace : namespaces.toList()) {
                        Path dir = namespace.resolve(startingPath);
                        if (!Files.isDirectory(dir)) continue;
                        try (Stream<Path> files = Files.walk(dir)) {
                            for (Path file : files.filter(Files::isRegularFile).toList()) {
                                String path = namespace.relativize(file).toString().replace('\\', '/');
                                class_2960 id = new class_2960(namespace.getFileName().toString().replace("/", ""), path);
                                if (filter.test(id)) found.computeIfAbsent(id, k -> new ArrayList<>()).add(new class_3298(file));
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    private static Path root(URI uri) throws IOException {
        // A jar's file system is opened once and left open for later lookups.
        if ("jar".equals(uri.getScheme())) {
            try {
                FileSystems.newFileSystem(uri, Map.of());
            } catch (FileSystemAlreadyExistsException ignored) {
                // opened by an earlier lookup
            }
        }
        return Path.of(uri);
    }
}
