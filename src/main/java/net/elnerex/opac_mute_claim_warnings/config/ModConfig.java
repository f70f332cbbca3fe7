/*
 * Holds one global flag, set by the Fabric initializer from its properties file.
 */
package net.elnerex.opac_mute_claim_warnings.config;

public class ModConfig {
    /**
     * Defaults to false until loadConfig assigns it; a failed read leaves it at this value.
     */
    public static boolean showMessagesInActionBar = false;
}
