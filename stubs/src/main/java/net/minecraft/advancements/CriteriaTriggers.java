// Stand-in for Minecraft's CriteriaTriggers; advancement side: a no-op.
package net.minecraft.advancements;

import net.minecraft.server.level.*;
import net.minecraft.world.item.*;

public enum CriteriaTriggers {
    USED_TOTEM;

    public void trigger(ServerPlayer player, ItemStack stack) {
    }
}
