// Stand-in for Minecraft's Stats; not kept here.
package net.minecraft.stats;

import net.minecraft.world.item.*;

public enum Stats {
    ITEM_USED;

    public Stats get(Item item) {
        return this;
    }
}
