// Stand-in for Minecraft's UUIDUtil.
package net.minecraft.core;

import com.google.gson.*;
import com.mojang.serialization.*;
import java.util.*;

public class UUIDUtil {
    /**
     * Encodes as a string; Minecraft's CODEC uses four ints.
     */
    public static final Codec<UUID> CODEC = new Codec<>(id -> new JsonPrimitive(id.toString()), json -> UUID.fromString(json.getAsString()));
    public static final Codec<Set<UUID>> CODEC_SET = CODEC.listOf().xmap(Set::copyOf, List::copyOf);
}
