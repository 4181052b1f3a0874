// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import java.util.*;

public record Component(String key, Object... args) {
    public static final Map<String, String> LANG = new HashMap<>();

    public static Component literal(String text) {
        // Literal text still goes through LANG and String.format; Minecraft never translates
        // literals.
        return new Component(text);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    public String getString() {
        Object[] shown = Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : arg).toArray();
        return String.format(LANG.getOrDefault(key, key), shown);
    }
}
