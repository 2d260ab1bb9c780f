package net.fabricmc.loader.api;

import java.nio.file.Path;

import net.fabricmc.api.EnvType;

/** Stand-in for Fabric Loader: the environment the game runs as and its config folder, both set by the host. */
public final class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();

    private EnvType environmentType = EnvType.CLIENT;
    private Path configDir = Path.of("config");

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public EnvType getEnvironmentType() {
        return environmentType;
    }

    public Path getConfigDir() {
        return configDir;
    }

    public void setEnvironmentType(EnvType environmentType) {
        this.environmentType = environmentType;
    }

    public void setConfigDir(Path configDir) {
        this.configDir = configDir;
    }
}
