// Stand-in for Minecraft's GameRules.
package net.minecraft.world.level.gamerules;

import java.util.*;
import net.fabricmc.fabric.api.gamerule.v1.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;

public class GameRules {
    public static final GameRule<Boolean> KEEP_INVENTORY = new GameRule<>(new Identifier("minecraft", "keep_inventory"), false);
    private final Map<GameRule<?>, Object> values = new HashMap<>();

    public <T> T get(GameRule<T> rule) {
        return (T) values.getOrDefault(rule, rule.defaultValue());
    }

    public <T> void set(GameRule<T> rule, T value, MinecraftServer server) {
        values.put(rule, value);
        GameRuleEvents.changeCallback(rule).forEach(callback -> callback.accept(value, server));
    }
}
