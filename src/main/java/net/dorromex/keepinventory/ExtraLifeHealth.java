/*
 * Turns a player's stored extra lives into bonus maximum health when the extra_life_health_bonus
 * gamerule is on, one heart per life up to the cap from KeepInventoryGameRules.maxLives. The bonus
 * is a transient attribute modifier, so apply runs on join, after respawn on the new player
 * object, and for every online player whenever either related gamerule changes.
 */
package net.dorromex.keepinventory;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleEvents;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public final class ExtraLifeHealth {

    /**
     * A fixed id means each apply replaces the same modifier instead of stacking a new one.
     */
    private static final Identifier MODIFIER_ID = PlayerKeepInventory.id("extra_life_health_bonus");

    private ExtraLifeHealth() {
    }

    public static void register() {
        ServerPlayerEvents.JOIN.register(ExtraLifeHealth::apply);
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> apply(newPlayer));

        GameRuleEvents.changeCallback(KeepInventoryGameRules.EXTRA_LIFE_HEALTH_BONUS)
                .register((value, server) -> applyToAll(server));
        GameRuleEvents.changeCallback(KeepInventoryGameRules.MAX_EXTRA_HEARTS)
                .register((value, server) -> applyToAll(server));
    }

    public static void applyToAll(MinecraftServer server) {
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            apply(player);
        }
    }

    public static void apply(ServerPlayer player) {
        AttributeInstance maxHealth = player.getAttribute(Attributes.MAX_HEALTH);
        if (maxHealth == null) {
            return;
        }

        ServerLevel level = player.level();
        // Stays 0 when the rule is off, which updates the modifier to zero and so removes any
        // earlier bonus.
        int bonusHearts = 0;
        if (level.getGameRules().get(KeepInventoryGameRules.EXTRA_LIFE_HEALTH_BONUS)) {
            int lives = KeepInventoryData.get(level.getServer()).getLives(player.getUUID());
            bonusHearts = Math.min(lives, KeepInventoryGameRules.maxLives(level));
        }
        // A heart is 2 health points, so 7 lives with max_extra_hearts at 5 gives 5 hearts and
        // adds 10.0 to max health.
        maxHealth.addOrUpdateTransientModifier(
                new AttributeModifier(MODIFIER_ID, bonusHearts * 2.0, AttributeModifier.Operation.ADD_VALUE));
        // Shrinking the bonus can leave current health above the new maximum, so it is cut down to
        // match.
        if (player.getHealth() > player.getMaxHealth()) {
            player.setHealth(player.getMaxHealth());
        }
    }
}
