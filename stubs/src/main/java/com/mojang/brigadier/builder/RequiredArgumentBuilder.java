// Replacement for Brigadier's argument builder; serves literals too.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import java.util.*;
import java.util.function.*;

public class RequiredArgumentBuilder<S, T> {
    private final String name;
    private final Function<String, T> type;
    private final List<RequiredArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private ToIntFunction<CommandContext<S>> command;

    public RequiredArgumentBuilder(String name, Function<String, T> type) {
        this.name = name;
        this.type = type;
    }

    public RequiredArgumentBuilder<S, T> then(RequiredArgumentBuilder<S, ?> child) {
        children.add(child);
        return this;
    }

    public RequiredArgumentBuilder<S, T> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public RequiredArgumentBuilder<S, T> executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return this;
    }

    public int run(S source, String[] words, int index, Map<String, Object> arguments) {
        if (index == words.length && command != null) return command.applyAsInt(new CommandContext<>(source, arguments));
        for (RequiredArgumentBuilder<S, ?> child : children) {
            // This commits to the first child whose requirement holds and whose parser gives
            // non-null, and a thrown parse error ends the command. Brigadier instead tries every
            // child and keeps the best parse.
            Object value = index < words.length && child.requirement.test(source) ? child.type.apply(words[index]) : null;
            if (value != null) {
                arguments.put(child.name, value);
                return child.run(source, words, index + 1, arguments);
            }
        }
        throw new CommandSyntaxException("Unknown or incomplete command");
    }
}
