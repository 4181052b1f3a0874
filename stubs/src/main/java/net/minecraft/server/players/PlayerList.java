// Stand-in for Minecraft's PlayerList.
package net.minecraft.server.players;

import java.util.*;
import net.fabricmc.fabric.api.entity.event.v1.*;
import net.minecraft.server.level.*;

public class PlayerList {
    private final Map<String, ServerPlayer> players = new LinkedHashMap<>();

    public Collection<ServerPlayer> getPlayers() {
        return players.values();
    }

    public ServerPlayer getPlayerByName(String name) {
        // Exact-case lookup; Minecraft's getPlayerByName ignores case.
        return players.get(name);
    }

    public void placeNewPlayer(ServerPlayer player) {
        players.put(player.getName().getString(), player);
        ServerPlayerEvents.JOIN.forEach(listener -> listener.accept(player));
    }

    public void respawn(ServerPlayer oldPlayer) {
        String name = oldPlayer.getName().getString();
        ServerPlayer player = new ServerPlayer(oldPlayer.level(), name);
        // Always false here; Minecraft passes true when a player returns from the End.
        player.restoreFrom(oldPlayer, false);
        players.put(name, player);
        ServerPlayerEvents.AFTER_RESPAWN.forEach(listener -> listener.afterRespawn(oldPlayer, player, false));
    }
}
