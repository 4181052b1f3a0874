// Replacement for Brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import java.util.function.*;

public class IntegerArgumentType {
    public static Function<String, Integer> integer() {
        return integer(Integer.MIN_VALUE);
    }

    public static Function<String, Integer> integer(int min) {
        return word -> {
            // Non-numbers throw NumberFormatException here; Brigadier throws
            // CommandSyntaxException.
            int value = Integer.parseInt(word);
            if (value < min) throw new CommandSyntaxException("Integer must not be less than " + min + ", found " + value);
            return value;
        };
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return (Integer) context.arguments().get(name);
    }
}
