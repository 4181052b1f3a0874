// Stand-in for Minecraft's DeathProtection; its effects are a no-op here.
package net.minecraft.world.item.component;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public enum DeathProtection {
    TOTEM_OF_UNDYING;

    /**
     * No-op here; Minecraft applies the death effects.
     */
    public void applyEffects(ItemStack stack, LivingEntity entity) {
    }
}
