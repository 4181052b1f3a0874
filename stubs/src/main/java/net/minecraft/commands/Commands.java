// Stand-in for Minecraft's Commands.
package net.minecraft.commands;

import com.mojang.brigadier.*;
import com.mojang.brigadier.builder.*;
import java.util.function.*;
import net.fabricmc.fabric.api.command.v2.*;

public class Commands {
    public static final int LEVEL_GAMEMASTERS = 2;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {
        CommandRegistrationCallback.EVENT.forEach(callback -> callback.register(dispatcher, null, null));
    }

    public static RequiredArgumentBuilder<CommandSourceStack, String> literal(String name) {
        return argument(name, word -> word.equals(name) ? word : null);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, Function<String, T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    public static Predicate<CommandSourceStack> hasPermission(int level) {
        return source -> source.permission() >= level;
    }

    public int performPrefixedCommand(CommandSourceStack source, String command) {
        try {
            // No leading slash is removed, unlike Minecraft's performPrefixedCommand; errors go to
            // the source's output and give 0.
            return dispatcher.execute(command, source);
        } catch (RuntimeException e) {
            source.output().accept(e.getMessage());
            return 0;
        }
    }
}
