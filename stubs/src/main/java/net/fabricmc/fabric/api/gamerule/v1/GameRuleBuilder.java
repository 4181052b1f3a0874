// Stand-in for Fabric API's GameRuleBuilder.
package net.fabricmc.fabric.api.gamerule.v1;

import net.minecraft.resources.*;
import net.minecraft.world.level.gamerules.*;

public record GameRuleBuilder<T>(T defaultValue) {
    public static GameRuleBuilder<Boolean> forBoolean(boolean defaultValue) {
        return new GameRuleBuilder<>(defaultValue);
    }

    public static GameRuleBuilder<Integer> forInteger(int defaultValue) {
        return new GameRuleBuilder<>(defaultValue);
    }

    /**
     * The minimum is ignored here; a Fabric rule built with it rejects lower values.
     */
    public GameRuleBuilder<T> minValue(int minValue) {
        return this;
    }

    public GameRuleBuilder<T> category(GameRuleCategory category) {
        return this;
    }

    public GameRule<T> buildAndRegister(Identifier id) {
        return new GameRule<>(id, defaultValue);
    }
}
