// Replacement for Brigadier's BoolArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.*;
import java.util.function.*;

public class BoolArgumentType {
    public static Function<String, Boolean> bool() {
        // Other words give null, not Brigadier's invalid-boolean error.
        return word -> word.equals("true") || word.equals("false") ? Boolean.valueOf(word) : null;
    }

    public static boolean getBool(CommandContext<?> context, String name) {
        return (Boolean) context.arguments().get(name);
    }
}
