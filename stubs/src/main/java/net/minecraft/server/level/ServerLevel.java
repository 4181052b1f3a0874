// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.gamerules.*;

public record ServerLevel(MinecraftServer getServer, GameRules getGameRules, List<ItemStack> droppedItems) {
    /**
     * Sends nothing; Minecraft notifies tracking clients.
     */
    public void broadcastEntityEvent(LivingEntity entity, byte event) {
    }
}
