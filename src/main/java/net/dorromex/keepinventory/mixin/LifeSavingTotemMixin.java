package net.dorromex.keepinventory.mixin;

import java.util.UUID;

import net.dorromex.keepinventory.ExtraLifeHealth;
import net.dorromex.keepinventory.KeepInventoryData;
import net.dorromex.keepinventory.KeepInventoryGameRules;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.DeathProtection;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin into {@link LivingEntity#checkTotemDeathProtection} to let Life Saving
 * save a player from death the way a totem of undying would.
 *
 * <p>The flow:</p>
 * <ol>
 *   <li>Vanilla walks the player's hands and inventory looking for a totem. If
 *       found, it consumes it and returns {@code true} — death is averted.</li>
 *   <li>We run <b>after</b> that has happened: we intercept {@code RETURN}, and
 *       only if vanilla returned {@code false} do we kick in. If vanilla returned
 *       {@code true}, we let the totem save happen and don't bar it with our own
 *       lives check (totems are separate from "lives").</li>
 *   <li>If the player has at least one life, consume one, replicate the totem's
 *       death-protection effects via the existing
 *       {@code DeathProtection#TOTEM_OF_UNDYING} component, broadcast the totem
 *       animation, and return {@code true} so death is averted.</li>
 * </ol>
 */
@Mixin(LivingEntity.class)
public abstract class LifeSavingTotemMixin {

    /**
     * RETURN with cancellable lets this override vanilla's false result without touching its totem
     * logic.
     */
    @Inject(method = "checkTotemDeathProtection(Lnet/minecraft/world/damagesource/DamageSource;)Z", at = @At("RETURN"), cancellable = true)
    private void playerkeepinventory$lifeSavingTotem(DamageSource killingDamage, CallbackInfoReturnable<Boolean> cir) {
        // Runs after vanilla's own totem search, so a held totem is always used before a life.
        // Damage that bypasses invulnerability (such as the void or /kill) is never saved,
        // matching vanilla totems.
        if (cir.getReturnValueZ() || killingDamage.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) return;
        if (!((Object) this instanceof ServerPlayer player)) return;
        ServerLevel serverLevel = player.level();

        if (!serverLevel.getGameRules().get(KeepInventoryGameRules.LIFE_SAVING_LIVES)) return;

        UUID playerId = player.getUUID();
        KeepInventoryData data = KeepInventoryData.get(serverLevel.getServer());
        // Zero or negative counts mean no save; the player dies as normal and no life is taken.
        if (data.getLives(playerId) <= 0) return;

        // Take the life before any effects are applied, so each averted death costs exactly one.
        data.addLives(playerId, -1);
        ExtraLifeHealth.apply(player);
        // Leave the player alive with a token amount of health.
        player.setHealth(1.0f);

        // Replicate the totem-of-undying effect package via the data-driven component.
        // This applies regen/absorption/fire-resistance (or whatever the item defines).
        DeathProtection.TOTEM_OF_UNDYING.applyEffects(ItemStack.EMPTY, player);

        // Entity event 35 plays the client-side totem animation and sound.
        serverLevel.broadcastEntityEvent(player, (byte) 35);

        // Count this as a totem use for stats and the used-totem advancement, even though no totem
        // item was used; the new stack exists only for the trigger.
        player.awardStat(Stats.ITEM_USED.get(Items.TOTEM_OF_UNDYING));
        CriteriaTriggers.USED_TOTEM.trigger(player, new ItemStack(Items.TOTEM_OF_UNDYING));

        // Returning true makes the caller treat death as averted. Leaving the value false would
        // let the player die after losing a life.
        cir.setReturnValue(true);
    }
}
