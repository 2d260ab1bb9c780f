package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3302;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in launcher playing Fabric Loader's part: reads every {@code fabric.mod.json} on the classpath,
 * creates each main entrypoint and calls {@code onInitialize}, as the client (default) or as a dedicated
 * server (argument {@code server}). Then it fires what the game fires: on the client one resource reload
 * in the language given as an argument (en_us by default) and one client tick; one server tick with two
 * players online. Its static methods fire the same for tests.
 */
public final class FabricHost {

    private FabricHost() {
    }

    public static void main(String[] args) throws Exception {
        List<String> arguments = List.of(args);
        EnvType env = arguments.contains("server") ? EnvType.SERVER : EnvType.CLIENT;
        String language = arguments.stream().filter(a -> !a.equals("server")).findFirst().orElse("en_us");
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        FabricLoader.getInstance().setEnvironmentType(env);
        FabricLoader.getInstance().setConfigDir(Path.of("run", "config"));
        System.out.println("[FabricHost] environment: " + env);

        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            JsonObject mod;
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mod = JsonParser.parseReader(reader).getAsJsonObject();
            }
            for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                Class<?> type = Class.forName(entrypoint.getAsString(), true, loader);
                ((ModInitializer) type.getDeclaredConstructor().newInstance()).onInitialize();
            }
            System.out.println("[FabricHost] mod " + mod.get("id").getAsString() + " initialised");
        }
        System.out.println("[FabricHost] keybindings registered with KeyBindingHelper: " + KeyBindingHelper.registered());

        GameProfile alex = new GameProfile(UUID.nameUUIDFromBytes("Alex".getBytes(StandardCharsets.UTF_8)), "Alex");
        GameProfile steve = new GameProfile(UUID.nameUUIDFromBytes("Steve".getBytes(StandardCharsets.UTF_8)), "Steve");
        if (env == EnvType.CLIENT) {
            class_310.method_1551().method_1526().setLanguage(language);
            int listeners = reloadResources(loader);
            int langFiles = new class_3300(loader).method_41265("lang", id -> id.method_12832().endsWith(".json")).size();
            System.out.println("[FabricHost] client resource reload in " + language + " ran " + listeners
                    + " listener(s) over " + langFiles + " lang file(s)");
            clientTick();
            System.out.println("[FabricHost] client tick fired");
        }
        MinecraftServer server = new MinecraftServer(env == EnvType.CLIENT ? alex : null);
        server.method_3760().add(new class_3222(server, alex));
        server.method_3760().add(new class_3222(server, steve));
        serverTick(server);
        System.out.println("[FabricHost] server tick fired with " + server.method_3760().method_14571().size() + " players online");
    }

    public static void clientTick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(class_310.method_1551());
    }

    public static void serverTick(MinecraftServer server) {
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
    }

    /**
     * Runs one client resource reload with every listener registered for the client resources, over the
     * assets of the loader's classpath; each listener waits at the synchroniser until all are prepared.
     *
     * @return how many listeners ran
     */
    public static int reloadResources(ClassLoader loader) {
        List<IdentifiableResourceReloadListener> listeners = ResourceManagerHelper.get(class_3264.field_14188).listeners();
        class_3300 manager = new class_3300(loader);
        CompletableFuture<Void> allPrepared = new CompletableFuture<>();
        AtomicInteger preparing = new AtomicInteger(listeners.size());
        class_3302.class_4045 synchronizer = new class_3302.class_4045() {
            @Override
            public <T> CompletableFuture<T> method_18352(T prepared) {
                if (preparing.decrementAndGet() == 0) allPrepared.complete(null);
                return allPrepared.thenApply(done -> prepared);
            }
        };
        Executor direct = Runnable::run;
        CompletableFuture.allOf(listeners.stream()
                .map(listener -> listener.method_25931(synchronizer, manager, null, null, direct, direct))
                .toArray(CompletableFuture[]::new)).join();
        return listeners.size();
    }
}
