// Stand-in for Fabric API's GameRuleEvents.
package net.fabricmc.fabric.api.gamerule.v1;

import java.util.*;
import java.util.function.*;
import net.fabricmc.fabric.api.event.*;
import net.minecraft.server.*;
import net.minecraft.world.level.gamerules.*;

public class GameRuleEvents {
    private static final Map<GameRule<?>, Event<?>> EVENTS = new HashMap<>();

    public static <T> Event<BiConsumer<T, MinecraftServer>> changeCallback(GameRule<T> rule) {
        return (Event<BiConsumer<T, MinecraftServer>>) EVENTS.computeIfAbsent(rule, key -> new Event<>());
    }
}
