/*
 * Mod startup runs the common init, resolves a properties file in the loader's config directory,
 * then loads it. loadConfig reads the file if present, or writes one with the default "false"
 * otherwise, then parses showMessagesInActionBar into the shared static ModConfig field and logs
 * the result. I/O errors are logged rather than thrown.
 */
package net.elnerex.opac_mute_claim_warnings.fabric;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.elnerex.opac_mute_claim_warnings.Opac_mute_claim_warnings;
import net.elnerex.opac_mute_claim_warnings.config.ModConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fabric entry point for this mod; loads the properties config on startup.
 */
public final class Opac_mute_claim_warningsFabric implements ModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger(Opac_mute_claim_warnings.MOD_ID);

    private Path configFile;

    @Override
    public void onInitialize() {
        // Run the common initialization shared across all loaders.
        Opac_mute_claim_warnings.init();

        // Both loadConfig and saveConfig use this path, so it must be set before loadConfig is
        // called.
        configFile = FabricLoader.getInstance()
                .getConfigDir()
                .resolve(Opac_mute_claim_warnings.MOD_ID + ".properties");

        loadConfig();
    }

    private void loadConfig() {
        Properties properties = new Properties();

        try {
            if (configFile.toFile().exists()) {
                try (FileInputStream fis = new FileInputStream(configFile.toFile())) {
                    properties.load(fis);
                }
            } else {
                // If it doesn't exist, create it with our default options
                properties.setProperty("showMessagesInActionBar", "false");
                // saveConfig catches its own IOException, so a failed write still leads to parsing
                // the in-memory default below.
                saveConfig(properties);
            }

            // parseBoolean ignores case, so "TRUE" enables the flag. Any other text, such as "yes"
            // or "1", yields false, as does a missing key.
            ModConfig.showMessagesInActionBar = Boolean.parseBoolean(
                    properties.getProperty("showMessagesInActionBar", "false")
            );

            LOGGER.info("Loaded OPAC Mute Warnings config. Action bar messages are {}.",
                    ModConfig.showMessagesInActionBar ? "ENABLED" : "DISABLED");
        } catch (IOException e) {
            LOGGER.error("Failed to load OPAC Mute Warnings config.", e);
        }
    }

    private void saveConfig(Properties properties) {
        // FileOutputStream creates the file or truncates an existing one before store writes the
        // header comment and properties.
        try (FileOutputStream fos = new FileOutputStream(configFile.toFile())) {
            properties.store(fos, "OPAC Mute Claim Warnings Server Configuration");
        } catch (IOException e) {
            LOGGER.error("Failed to save OPAC Mute Warnings config.", e);
        }
    }
}
