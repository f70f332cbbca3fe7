/*
 * Catches the claim-protection warnings that the protection handler sends and routes them to one
 * handler. That handler shows them in the action bar or drops them, based on a config flag. One
 * redirect covers calls made on a ServerPlayer and the other covers calls made on an Entity. The
 * Entity redirect forwards messages for non-player entities unchanged.
 */
package net.elnerex.opacmuteclaimwarnings.mixin;

import net.elnerex.opac_mute_claim_warnings.config.ModConfig;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import xaero.pac.common.server.claims.protection.ChunkProtection;

@Mixin(ChunkProtection.class)
public class ChunkProtectionMixin {

    /**
     * Each matching sendSystemMessage call in the listed methods is replaced outright, so the
     * original chat message is never sent and only handleMessage decides what the player sees.
     */
    @Redirect(
            method = {
                    "onBlockAccess",
                    "onBlockInteraction",
                    "onCreateGlueEntity",
                    "onCreateGlueSelection",
                    "onEntityInteraction",
                    "onProjectileBlockImpact",
                    "onProjectileEntityImpact",
                    "onUseItemAt"
            },
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/server/level/ServerPlayer;sendSystemMessage(Lnet/minecraft/network/chat/Component;)V"
            )
    )
    private void redirectServerPlayerMessage(ServerPlayer player, Component message) {
        handleMessage(player, message);
    }

    /**
     * Some methods appear in both lists because they send warnings through both receiver types.
     */
    @Redirect(
            method = {
                    "onChorusFruitTeleport",
                    "onEntityInteraction",
                    "onItemRightClick",
                    "onUseItemAt"
            },
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/Entity;sendSystemMessage(Lnet/minecraft/network/chat/Component;)V"
            )
    )
    private void redirectEntityMessage(Entity entity, Component message) {
        if (entity instanceof ServerPlayer player) {
            handleMessage(player, message);
        } else {
            // Non-player entities keep the original behaviour, so only player-facing warnings
            // change.
            entity.sendSystemMessage(message);
        }
    }

    // Shows the claim warning in the action bar when the config enables it, and mutes it otherwise
    private void handleMessage(ServerPlayer player, Component message) {
        // The flag is read on every message and is not cached here.
        if (ModConfig.showMessagesInActionBar) {
            // The true argument marks the message as an overlay, which puts it in the action bar
            // instead of chat.
            player.sendSystemMessage(message, true);
        }
    }
}
