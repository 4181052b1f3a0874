/*
 * Keeps per-world state for keeping inventory on death: a set of players whose items are always
 * kept and a map of extra-life counts, both saved through CODEC as saved data fetched with get. A
 * death is settled by consumeKeepInventoryForDeath, which spends a life when needed and records
 * the outcome in an unsaved pending set. resolveGameRule then reads that set to report
 * keepInventory as true for the player, so the decision must be made before the rule is resolved.
 */
package net.dorromex.keepinventory;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.gamerules.GameRule;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public final class KeepInventoryData extends SavedData {

    private record LifeEntry(UUID id, int lives) {
        static final Codec<LifeEntry> CODEC = RecordCodecBuilder.create(instance ->
                instance.group(
                        UUIDUtil.CODEC.fieldOf("id").forGetter(LifeEntry::id),
                        Codec.INT.fieldOf("lives").forGetter(LifeEntry::lives)
                ).apply(instance, LifeEntry::new));
    }

    /**
     * Both fields are optional, so saved data missing one loads it as empty; life counts are
     * written as a list of id and count records built by livesEntries.
     */
    public static final Codec<KeepInventoryData> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    UUIDUtil.CODEC_SET.optionalFieldOf("always_keep_inventory", Set.<UUID>of())
                            .forGetter(data -> data.alwaysKeep),
                    LifeEntry.CODEC.listOf().optionalFieldOf("lives", List.<LifeEntry>of())
                            .forGetter(KeepInventoryData::livesEntries)
            ).apply(instance, KeepInventoryData::new));

    public static final SavedDataType<KeepInventoryData> TYPE = new SavedDataType<>(
            PlayerKeepInventory.id("keep_inventory"),
            KeepInventoryData::new,
            CODEC,
            DataFixTypes.LEVEL);

    private final Set<UUID> alwaysKeep;
    private final Map<UUID, Integer> lives;
    /**
     * Not part of CODEC, so pending decisions live only in memory and start empty after each load.
     */
    private final Set<UUID> pendingKeepInventory = new HashSet<>();

    public KeepInventoryData() {
        this(Set.of(), List.of());
    }

    private KeepInventoryData(Set<UUID> alwaysKeep, List<LifeEntry> lives) {
        // Copied into mutable collections because the no-argument constructor passes the immutable
        // Set.of and List.of.
        this.alwaysKeep = new HashSet<>(alwaysKeep);
        this.lives = new HashMap<>();
        for (LifeEntry entry : lives) {
            this.lives.put(entry.id(), entry.lives());
        }
    }

    private List<LifeEntry> livesEntries() {
        return lives.entrySet().stream()
                .map(entry -> new LifeEntry(entry.getKey(), entry.getValue()))
                .toList();
    }

    public static KeepInventoryData get(MinecraftServer server) {
        return server.getDataStorage().computeIfAbsent(TYPE);
    }

    public boolean isAlwaysKeep(UUID playerId) {
        return alwaysKeep.contains(playerId);
    }

    public void setAlwaysKeep(UUID playerId, boolean value) {
        // add and remove report whether the set changed, so the data is marked dirty only for a
        // real change.
        boolean changed = value ? alwaysKeep.add(playerId) : alwaysKeep.remove(playerId);
        if (changed) {
            setDirty();
        }
    }

    public int getLives(UUID playerId) {
        return lives.getOrDefault(playerId, 0);
    }

    public void setLives(UUID playerId, int count) {
        int clamped = Math.max(0, count);
        // A count of 0 is stored by removing the entry, which getLives turns back into 0.
        Integer previous = clamped == 0 ? lives.remove(playerId) : lives.put(playerId, clamped);
        if (previous == null || previous != clamped) {
            setDirty();
        }
    }

    public int addLives(UUID playerId, int delta) {
        // Summed as a long so it cannot overflow: Integer.MAX_VALUE plus 1 stays at
        // Integer.MAX_VALUE, and 2 plus -5 becomes 0.
        int updated = Math.clamp((long) getLives(playerId) + delta, 0, Integer.MAX_VALUE);
        setLives(playerId, updated);
        return updated;
    }

    /**
     * Decides whether a death keeps the player's items. Returns true (and consumes a
     * life, unless always-keep is set) when the player should keep their inventory.
     */
    public boolean consumeKeepInventoryForDeath(UUID playerId) {
        boolean keep;
        if (isAlwaysKeep(playerId)) {
            keep = true;
        } else if (getLives(playerId) > 0) {
            addLives(playerId, -1);
            keep = true;
        } else {
            keep = false;
        }
        // Clearing the flag on a false result stops a keep from an earlier death from still
        // resolving keepInventory as true.
        if (keep) {
            pendingKeepInventory.add(playerId);
        } else {
            pendingKeepInventory.remove(playerId);
        }
        return keep;
    }

    public boolean pendingDecision(UUID playerId) {
        return pendingKeepInventory.contains(playerId);
    }

    public static <T> T resolveGameRule(GameRules gameRules, GameRule<T> gameRule, ServerLevel level, UUID playerId) {
        // Only the keepInventory rule is overridden, matched by identity; every other rule, and
        // any player without a pending keep, falls through to the level's real value.
        if (gameRule == GameRules.KEEP_INVENTORY && get(level.getServer()).pendingDecision(playerId)) {
            @SuppressWarnings("unchecked")
            T keep = (T) Boolean.TRUE;
            return keep;
        }
        return gameRules.get(gameRule);
    }
}
