// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import java.util.function.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;

public record CommandSourceStack(MinecraftServer getServer, int permission, Consumer<String> output) {
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        // broadcastToAdmins is ignored; Minecraft also informs other operators.
        output.accept(message.get().getString());
    }
}
