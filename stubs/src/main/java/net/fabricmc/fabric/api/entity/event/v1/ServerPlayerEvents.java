// Stand-in for Fabric API's ServerPlayerEvents.
package net.fabricmc.fabric.api.entity.event.v1;

import java.util.function.*;
import net.fabricmc.fabric.api.event.*;
import net.minecraft.server.level.*;

public interface ServerPlayerEvents {
    Event<Consumer<ServerPlayer>> JOIN = new Event<>();
    Event<AfterRespawn> AFTER_RESPAWN = new Event<>();

    interface AfterRespawn {
        void afterRespawn(ServerPlayer oldPlayer, ServerPlayer newPlayer, boolean alive);
    }
}
