package net.elnerex.opac_mute_claim_warnings;

/**
 * Common entry point shared by all loaders.
 */
public final class Opac_mute_claim_warnings {
    public static final String MOD_ID = "opac_mute_claim_warnings";

    /**
     * Called first from the Fabric initializer, before the config file is resolved or read.
     */
    public static void init() {
    }
}
