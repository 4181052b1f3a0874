/*
 * Fabric client entrypoint whose client startup hook performs no setup.
 */
package net.dorromex.keepinventory.client;

import net.fabricmc.api.ClientModInitializer;

public class PlayerKeepInventoryClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
