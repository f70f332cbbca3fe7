package net.fabricmc.loader.api;

import java.nio.file.Path;

/** Stand-in for the mod loader: only its config folder, "config" under the working folder. */
public final class FabricLoader {
    /**
     * Makes a new object on each call, unlike Fabric's single shared loader.
     */
    public static FabricLoader getInstance() { return new FabricLoader(); }

    public Path getConfigDir() {
        Path dir = Path.of("config");
        dir.toFile().mkdirs();
        return dir;
    }
}
