// Stand-in for Minecraft's AttributeInstance.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.resources.*;

public class AttributeInstance {
    private final double base;
    private final Map<Identifier, AttributeModifier> modifiers = new HashMap<>();

    public AttributeInstance(double base) {
        this.base = base;
    }

    public void addOrUpdateTransientModifier(AttributeModifier modifier) {
        modifiers.put(modifier.id(), modifier);
    }

    public double getValue() {
        // Sums every modifier amount regardless of operation, with no clamping, unlike Minecraft.
        return base + modifiers.values().stream().mapToDouble(AttributeModifier::amount).sum();
    }
}
