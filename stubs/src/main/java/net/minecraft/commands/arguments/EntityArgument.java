// Stand-in for Minecraft's EntityArgument.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import java.util.function.*;
import net.minecraft.commands.*;
import net.minecraft.commands.arguments.selector.*;
import net.minecraft.server.level.*;

public class EntityArgument {
    public static Function<String, EntitySelector> player() {
        // Every word becomes a plain name; unlike Minecraft, selectors such as @p aren't parsed.
        return EntitySelector::new;
    }

    public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> context, String name) {
        EntitySelector selector = (EntitySelector) context.arguments().get(name);
        ServerPlayer player = context.getSource().getServer().getPlayerList().getPlayerByName(selector.name());
        if (player == null) throw new CommandSyntaxException("No player was found");
        return player;
    }
}
