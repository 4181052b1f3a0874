/*
 * Mod entry point that registers the gamerules, the health bonus listeners and the /keepinventory
 * command, and builds identifiers in this mod's namespace.
 */
package net.dorromex.keepinventory;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlayerKeepInventory implements ModInitializer {
    public static final String MOD_ID = "playerkeepinventory";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // The empty init call forces KeepInventoryGameRules to load, which runs its static
        // gamerule registrations before anything reads them.
        KeepInventoryGameRules.init();
        ExtraLifeHealth.register();

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                KeepInventoryCommand.register(dispatcher));
    }

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
