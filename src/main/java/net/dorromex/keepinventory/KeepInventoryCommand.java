/*
 * Adds the operator-only /keepinventory command, whose forms all start with a target player: a
 * bare boolean toggles always-keep, add_life and set_lives change the stored life count, and
 * get_lives reports it. Each handler resolves the target, works through the server's
 * KeepInventoryData and returns a number used as the command result. The two life-changing
 * handlers cap the count by the current gamerules, then reapply the health bonus so max health
 * follows at once.
 */
package net.dorromex.keepinventory;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class KeepInventoryCommand {

    private KeepInventoryCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // add_life accepts negative counts to take lives away, while set_lives rejects values
        // below 0 when the command is parsed.
        RequiredArgumentBuilder<CommandSourceStack, EntitySelector> playerArg =
                Commands.argument("player", EntityArgument.player())
                        .then(Commands.argument("value", BoolArgumentType.bool())
                                .executes(KeepInventoryCommand::setAlways))
                        .then(Commands.literal("add_life")
                                .then(Commands.argument("count", IntegerArgumentType.integer())
                                        .executes(KeepInventoryCommand::addLife)))
                        .then(Commands.literal("set_lives")
                                .then(Commands.argument("count", IntegerArgumentType.integer(0))
                                        .executes(KeepInventoryCommand::setLives)))
                        .then(Commands.literal("get_lives").executes(KeepInventoryCommand::getLives));

        dispatcher.register(
                Commands.literal("keepinventory")
                        .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                        .then(playerArg));
    }

    private static int setAlways(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = EntityArgument.getPlayer(context, "player");
        boolean value = BoolArgumentType.getBool(context, "value");
        KeepInventoryData.get(context.getSource().getServer()).setAlwaysKeep(player.getUUID(), value);
        // Passing true lets the feedback also reach other operators and the log; get_lives passes
        // false because it changes nothing.
        context.getSource().sendSuccess(() ->
                Component.translatable("commands.playerkeepinventory.set", player.getName(), value), true);
        return 1;
    }

    private static int addLife(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = EntityArgument.getPlayer(context, "player");
        int count = IntegerArgumentType.getInteger(context, "count");
        KeepInventoryData data = KeepInventoryData.get(context.getSource().getServer());
        // addLives first stores the raw sum, kept between 0 and Integer.MAX_VALUE, and clampToCap
        // then overwrites it with the capped value: 3 lives plus 4 under a cap of 5 stores 7, then
        // 5, and returns 5.
        int updated = clampToCap(data, player, data.addLives(player.getUUID(), count));
        // Reapplied here because the bonus modifier is otherwise only recalculated on join,
        // respawn or a gamerule change.
        ExtraLifeHealth.apply(player);
        context.getSource().sendSuccess(() ->
                Component.translatable("commands.playerkeepinventory.add_life", player.getName(), count, updated), true);
        return updated;
    }

    private static int setLives(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = EntityArgument.getPlayer(context, "player");
        int count = IntegerArgumentType.getInteger(context, "count");
        KeepInventoryData data = KeepInventoryData.get(context.getSource().getServer());
        int updated = clampToCap(data, player, count);
        ExtraLifeHealth.apply(player);
        context.getSource().sendSuccess(() ->
                Component.translatable("commands.playerkeepinventory.set_lives", player.getName(), updated), true);
        return updated;
    }

    /**
     * Writes the capped value itself, so callers need not store it again; with the health bonus
     * rule off the cap is Integer.MAX_VALUE and only setLives' lower bound of 0 applies.
     */
    private static int clampToCap(KeepInventoryData data, ServerPlayer player, int desired) {
        int capped = Math.min(desired, KeepInventoryGameRules.maxLives(player.level()));
        data.setLives(player.getUUID(), capped);
        return capped;
    }

    private static int getLives(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = EntityArgument.getPlayer(context, "player");
        // Reports the stored count as it is, without applying the current cap.
        int lives = KeepInventoryData.get(context.getSource().getServer()).getLives(player.getUUID());
        context.getSource().sendSuccess(() ->
                Component.translatable("commands.playerkeepinventory.get_lives", player.getName(), lives), false);
        return lives;
    }
}
