/*
 * Drives the keepinventory command and death handling through a MinecraftServer built fresh for
 * each test on a temporary world folder, with one player named Steve. Commands run from a source
 * with a chosen permission, and its messages, successes and errors alike, are appended to out.
 * Each test then checks Steve's always-keep flag and life count in KeepInventoryData, his health,
 * his inventory or the level's dropped items. Deaths come from hurtKills, and restarts come from
 * calling start again on the same folder.
 */
package net.dorromex.keepinventory;

import static net.dorromex.keepinventory.KeepInventoryGameRules.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;
import net.fabricmc.fabric.api.entity.event.v1.*;
import net.minecraft.commands.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.tags.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.gamerules.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.*;

class PlayerKeepInventoryTest {
    @TempDir
    Path world;
    MinecraftServer server;
    /**
     * Read by position: in these tests each command adds one line, so out.get(1) is the second
     * command's message.
     */
    List<String> out = new ArrayList<>();

    @BeforeEach
    void start() {
        server = new MinecraftServer(world);
        server.getPlayerList().placeNewPlayer(new ServerPlayer(server.overworld(), "Steve"));
    }

    ServerPlayer steve() {
        return server.getPlayerList().getPlayerByName("Steve");
    }

    /**
     * Gives the command's result, or 0 when it failed, because Commands writes the error to out
     * instead of throwing.
     */
    int run(int permission, String command) {
        return server.getCommands().performPrefixedCommand(new CommandSourceStack(server, permission, out::add), command);
    }

    int run(String arguments) {
        // Permission 2 equals Commands.LEVEL_GAMEMASTERS, the lowest level these tests treat as
        // allowed.
        return run(2, "keepinventory Steve " + arguments);
    }

    <T> void rule(GameRule<T> rule, T value) {
        server.overworld().getGameRules().set(rule, value, server);
    }

    boolean keeps() {
        return KeepInventoryData.get(server).isAlwaysKeep(steve().getUUID());
    }

    int lives() {
        return KeepInventoryData.get(server).getLives(steve().getUUID());
    }

    /**
     * Max health stays at 28 or less in these tests, so 99 damage always drives health to 0. A
     * death respawns Steve as a new ServerPlayer under the same name, so a changed reference means
     * he died, and the same reference means a totem or a life saved him.
     */
    boolean hurtKills(DamageTypeTags... tags) {
        ServerPlayer before = steve();
        before.hurtServer(server.overworld(), new DamageSource(Set.of(tags)), 99);
        return before != steve();
    }

    @Test
    void startRunsTheMainEntrypointOnce() {
        assertEquals(1, ServerPlayerEvents.JOIN.size());
    }

    @Test
    void setsAndClearsAlwaysKeep() {
        assertEquals(1, run("true"));
        assertTrue(keeps());
        run("false");
        assertFalse(keeps());
        assertEquals("Always keep inventory for Steve set to false", out.get(1));
    }

    @Test
    void addLifeAddsTakesAndIsCappedWhileBonusIsOn() {
        // Counts saturate instead of wrapping: 3 plus Integer.MAX_VALUE stays at
        // Integer.MAX_VALUE, and adding Integer.MIN_VALUE stops at 0.
        assertEquals(3, run("add_life 3"));
        assertEquals(Integer.MAX_VALUE, run("add_life " + Integer.MAX_VALUE));
        assertEquals(0, run("add_life " + Integer.MIN_VALUE));
        rule(EXTRA_LIFE_HEALTH_BONUS, true);
        rule(MAX_EXTRA_HEARTS, 2);
        // With the bonus on, MAX_EXTRA_HEARTS 2 caps the 5 added lives at 2, giving 20 + 2 × 2 =
        // 24 max health, and the message names both the 5 asked for and the 2 kept.
        assertEquals(2, run("add_life 5"));
        assertEquals(24, steve().getMaxHealth());
        assertEquals("Gave Steve 5 extra lives; they now have 2", out.get(3));
    }

    @Test
    void setLivesSetsAndRefusesNegative() {
        rule(EXTRA_LIFE_HEALTH_BONUS, true);
        assertEquals(4, run("set_lives 4"));
        // -1 fails the argument's minimum of 0, so the count stays 4 and max health is 20 + 2 × 4
        // = 28.
        run("set_lives -1");
        assertEquals(List.of("Set Steve's extra lives to 4", "Integer must not be less than 0, found -1"), out);
        assertEquals(28, steve().getMaxHealth());
    }

    @Test
    void getLivesReportsTheCount() {
        run("set_lives 2");
        assertEquals(2, run("get_lives"));
        assertEquals("Steve has 2 extra lives", out.get(1));
    }

    @Test
    void refusesNonGameMastersAndUnknownPlayers() {
        // Permission 1 hides the command, so it reads as unknown; Alex parses as a name, but no
        // such player is online.
        run(1, "keepinventory Steve true");
        run(2, "keepinventory Alex true");
        assertEquals(List.of("Unknown or incomplete command", "No player was found"), out);
    }

    @Test
    void deathKeepsItemsWithAlwaysKeepOrALifeElseDropsThem() {
        ItemStack diamond = new ItemStack(new Item("diamond"));
        run("true");
        run("add_life 1");
        steve().inventory.add(diamond);
        hurtKills();
        assertEquals(List.of(diamond), steve().inventory);
        assertEquals(1, lives());
        run("false");
        hurtKills();
        assertEquals(List.of(diamond), steve().inventory);
        assertEquals(0, lives());
        hurtKills();
        assertEquals(List.of(), steve().inventory);
        assertEquals(List.of(diamond), server.overworld().droppedItems());
    }

    @Test
    void lifeSavingSpendsALifeInsteadOfDeathWhileOn() {
        // Without LIFE_SAVING_LIVES a life does not stop the death. With it on, the fatal hit
        // leaves Steve at 1 health and spends the life, and once none remain the next hit kills.
        run("true");
        run("add_life 1");
        assertTrue(hurtKills());
        rule(LIFE_SAVING_LIVES, true);
        assertFalse(hurtKills());
        assertEquals(1, steve().getHealth());
        assertEquals(0, lives());
        assertTrue(hurtKills());
    }

    @Test
    void totemComesFirstAndBypassingDamageIsNeverSaved() {
        rule(LIFE_SAVING_LIVES, true);
        run("true");
        run("add_life 1");
        steve().inventory.add(new ItemStack(Items.TOTEM_OF_UNDYING));
        assertFalse(hurtKills());
        assertEquals(1, lives());
        assertTrue(hurtKills(DamageTypeTags.BYPASSES_INVULNERABILITY));
    }

    @Test
    void healthBonusFollowsLivesRulesAndRespawn() {
        // Lives add nothing while the bonus is off. Once health is set high, MAX_EXTRA_HEARTS 1
        // cuts max health to 20 + 2 = 22 and health is clamped down with it. A respawn keeps the
        // 22, and turning the bonus off brings back 20.
        run("add_life 3");
        assertEquals(20, steve().getMaxHealth());
        rule(EXTRA_LIFE_HEALTH_BONUS, true);
        steve().setHealth(26);
        rule(MAX_EXTRA_HEARTS, 1);
        assertEquals(22, steve().getHealth());
        run("true");
        hurtKills();
        assertEquals(22, steve().getMaxHealth());
        rule(EXTRA_LIFE_HEALTH_BONUS, false);
        assertEquals(20, steve().getMaxHealth());
    }

    @Test
    void savedStateIsBackAfterRestartAndMissingKeysLoadEmpty() throws Exception {
        // stopServer saves the data and start builds a new server on the same folder, so the flag
        // and the 2 lives come back.
        run("true");
        run("add_life 2");
        server.stopServer();
        start();
        assertTrue(keeps());
        assertEquals(2, lives());
        // An empty JSON object has neither field, and loading it gives 0 lives rather than an
        // error.
        Files.writeString(world.resolve("data/keep_inventory.json"), "{}");
        start();
        assertEquals(0, lives());
    }
}
