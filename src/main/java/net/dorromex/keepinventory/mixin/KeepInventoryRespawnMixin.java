/*
 * Hooks every GameRules.get call in ServerPlayer.restoreFrom, since no ordinal is given, and
 * answers it through KeepInventoryData.resolveGameRule with the new player's level and UUID.
 * Unlike the drop hook it reports no death first, so it only reads the state that the drop hook
 * left.
 */
package net.dorromex.keepinventory.mixin;

import net.dorromex.keepinventory.KeepInventoryData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.gamerules.GameRule;
import net.minecraft.world.level.gamerules.GameRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Lets {@link ServerPlayer#restoreFrom} read keepInventory as decided at death, so the kept items come back.
 */
@Mixin(ServerPlayer.class)
public abstract class KeepInventoryRespawnMixin {

    @Redirect(method = "restoreFrom", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/gamerules/GameRules;get"))
    private <T> T playerkeepinventory$keepOnRespawn(GameRules rules, GameRule<T> rule) {
        ServerPlayer player = (ServerPlayer) (Object) this;
        return KeepInventoryData.resolveGameRule(rules, rule, player.level(), player.getUUID());
    }
}
