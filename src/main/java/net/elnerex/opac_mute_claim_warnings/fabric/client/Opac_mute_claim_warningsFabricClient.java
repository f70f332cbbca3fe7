package net.elnerex.opac_mute_claim_warnings.fabric.client;

import net.fabricmc.api.ClientModInitializer;

/**
 * Client-side Fabric entry point for OPAC Mute Claim Warnings.
 */
public final class Opac_mute_claim_warningsFabricClient implements ClientModInitializer {
    /**
     * Client side adds no setup; the config is loaded only by the common initializer.
     */
    @Override
    public void onInitializeClient() {
        // no-op
    }
}
