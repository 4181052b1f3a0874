// Stand-in for Minecraft's MinecraftServer; main is the example.
package net.minecraft.server;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.commands.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.*;
import net.minecraft.world.level.gamerules.*;
import net.minecraft.world.level.storage.*;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this, new GameRules(), new ArrayList<>());
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    private final DimensionDataStorage dataStorage;

    public MinecraftServer(Path world) {
        dataStorage = new DimensionDataStorage(world.resolve("data"));
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public Commands getCommands() {
        return commands;
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    public void stopServer() throws IOException {
        // Only data storage is saved here; Minecraft's stopServer also saves players and worlds.
        dataStorage.saveAndJoin();
    }

    public static void main(String[] args) throws IOException {
        MinecraftServer server = new MinecraftServer(Path.of(args[0]));
        for (String name : Arrays.copyOfRange(args, 1, args.length)) {
            server.playerList.placeNewPlayer(new ServerPlayer(server.overworld, name));
        }
        CommandSourceStack console = new CommandSourceStack(server, 4, System.out::println);
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(line -> server.commands.performPrefixedCommand(console, line));
        server.stopServer();
    }
}
