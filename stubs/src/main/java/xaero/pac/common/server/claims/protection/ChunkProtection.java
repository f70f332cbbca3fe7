package xaero.pac.common.server.claims.protection;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/** Stand-in for the claims mod's protection: it decides nothing, and warns every actor off. */
public class ChunkProtection {
    private static final Component WARNING = new Component("This chunk is claimed.");

    public void onBlockAccess(Entity actor) { ((ServerPlayer) actor).sendSystemMessage(WARNING); }
    public void onBlockInteraction(Entity actor) { ((ServerPlayer) actor).sendSystemMessage(WARNING); }
    public void onCreateGlueEntity(Entity actor) { ((ServerPlayer) actor).sendSystemMessage(WARNING); }
    public void onCreateGlueSelection(Entity actor) { ((ServerPlayer) actor).sendSystemMessage(WARNING); }
    public void onProjectileBlockImpact(Entity actor) { ((ServerPlayer) actor).sendSystemMessage(WARNING); }
    public void onProjectileEntityImpact(Entity actor) { ((ServerPlayer) actor).sendSystemMessage(WARNING); }
    public void onChorusFruitTeleport(Entity actor) { actor.sendSystemMessage(WARNING); }
    public void onItemRightClick(Entity actor) { actor.sendSystemMessage(WARNING); }

    public void onEntityInteraction(Entity actor) {
        if (actor instanceof ServerPlayer player) {
            player.sendSystemMessage(WARNING);
        }
        actor.sendSystemMessage(WARNING);
    }

    public void onUseItemAt(Entity actor) {
        if (actor instanceof ServerPlayer player) {
            player.sendSystemMessage(WARNING);
        }
        actor.sendSystemMessage(WARNING);
    }
}
