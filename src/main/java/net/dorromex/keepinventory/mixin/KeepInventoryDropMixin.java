/*
 * Hooks the first GameRules.get lookup in Player.dropEquipment so the answer depends on the dying
 * player. The handler first passes that player's UUID to consumeKeepInventoryForDeath on the
 * server's KeepInventoryData. It then returns whatever resolveGameRule gives for the same UUID and
 * level.
 */
package net.dorromex.keepinventory.mixin;

import java.util.UUID;

import net.dorromex.keepinventory.KeepInventoryData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.gamerules.GameRule;
import net.minecraft.world.level.gamerules.GameRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Makes the death decision where {@link Player#dropEquipment} reads keepInventory.
 */
@Mixin(Player.class)
public abstract class KeepInventoryDropMixin {

    @Redirect(method = "dropEquipment", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/gamerules/GameRules;get", ordinal = 0))
    private <T> T playerkeepinventory$keepOnDeath(GameRules rules, GameRule<T> rule, ServerLevel level) {
        // The cast through Object is the usual mixin step to reach the target Player from the
        // mixin class.
        UUID playerId = ((Player) (Object) this).getUUID();
        KeepInventoryData.get(level.getServer()).consumeKeepInventoryForDeath(playerId);
        return KeepInventoryData.resolveGameRule(rules, rule, level, playerId);
    }
}
