// Stand-in for Fabric API's CommandRegistrationCallback.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.*;
import net.fabricmc.fabric.api.event.*;
import net.minecraft.commands.*;

public interface CommandRegistrationCallback {
    Event<CommandRegistrationCallback> EVENT = new Event<>();

    /**
     * Trailing parameters are Object here, not Fabric's typed ones.
     */
    void register(CommandDispatcher<CommandSourceStack> dispatcher, Object registryAccess, Object environment);
}
