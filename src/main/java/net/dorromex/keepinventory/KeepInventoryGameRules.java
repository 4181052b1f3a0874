package net.dorromex.keepinventory;

import net.fabricmc.fabric.api.gamerule.v1.GameRuleBuilder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.gamerules.GameRule;
import net.minecraft.world.level.gamerules.GameRuleCategory;
import net.minecraft.world.level.gamerules.GameRules;

/**
 * Gamerules for the extra-life health bonus, its cap and Life Saving.
 */
public final class KeepInventoryGameRules {

    public static final GameRule<Boolean> EXTRA_LIFE_HEALTH_BONUS = GameRuleBuilder.forBoolean(false)
            .category(GameRuleCategory.PLAYER)
            .buildAndRegister(PlayerKeepInventory.id("extra_life_health_bonus"));

    /**
     * A value of 0 means no cap; minValue stops negative values.
     */
    public static final GameRule<Integer> MAX_EXTRA_HEARTS = GameRuleBuilder.forInteger(0)
            .minValue(0)
            .category(GameRuleCategory.PLAYER)
            .buildAndRegister(PlayerKeepInventory.id("max_extra_hearts"));

    /**
     * When on, lethal damage to a player with lives spends one life instead of killing them.
     */
    public static final GameRule<Boolean> LIFE_SAVING_LIVES = GameRuleBuilder.forBoolean(false)
            .category(GameRuleCategory.PLAYER)
            .buildAndRegister(PlayerKeepInventory.id("life_saving_lives"));

    private KeepInventoryGameRules() {
    }

    /**
     * Calling this forces the class to load, which registers the rules in the static initialisers
     * above.
     */
    public static void init() {
    }

    /**
     * The maximum extra lives a player may hold, per the level's gamerules.
     * No cap applies ({@code Integer.MAX_VALUE}) unless
     * {@code extra_life_health_bonus} is on; a cap of 0 means unlimited.
     */
    public static int maxLives(ServerLevel level) {
        GameRules rules = level.getGameRules();
        if (!rules.get(EXTRA_LIFE_HEALTH_BONUS)) {
            return Integer.MAX_VALUE;
        }
        int cap = rules.get(MAX_EXTRA_HEARTS);
        return cap > 0 ? cap : Integer.MAX_VALUE;
    }
}
