// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.stats.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.gamerules.*;

public class ServerPlayer extends Player {
    private final ServerLevel level;
    private final String name;

    public ServerPlayer(ServerLevel level, String name) {
        this.level = level;
        this.name = name;
    }

    public ServerLevel level() {
        return level;
    }

    public UUID getUUID() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
    }

    public Component getName() {
        return Component.literal(name);
    }

    public void awardStat(Stats stat) {
    }

    public void die(DamageSource source) {
        dropEquipment(level);
        // Respawns at once; in Minecraft the client asks to respawn.
        level.getServer().getPlayerList().respawn(this);
    }

    public void restoreFrom(ServerPlayer oldPlayer, boolean alive) {
        // Only the inventory is copied, and the rule is read only when alive is false.
        if (alive || level.getGameRules().get(GameRules.KEEP_INVENTORY)) inventory.addAll(oldPlayer.inventory);
    }
}
