// Replacement for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import java.util.*;

public class CommandDispatcher<S> {
    private final RequiredArgumentBuilder<S, String> root = new RequiredArgumentBuilder<>("", null);

    /**
     * Returns void; Brigadier's register returns the built node.
     */
    public void register(RequiredArgumentBuilder<S, ?> command) {
        root.then(command);
    }

    public int execute(String input, S source) {
        return root.run(source, input.trim().split(" +"), 0, new HashMap<>());
    }
}
