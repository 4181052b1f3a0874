// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.gamerules.*;

public abstract class Player extends LivingEntity {
    public abstract UUID getUUID();

    protected void dropEquipment(ServerLevel level) {
        if (!level.getGameRules().get(GameRules.KEEP_INVENTORY)) {
            // Collects items in a list; Minecraft spawns item entities.
            level.droppedItems().addAll(inventory);
            inventory.clear();
        }
    }
}
