// Stand-in for Minecraft's DamageSource.
package net.minecraft.world.damagesource;

import java.util.*;
import net.minecraft.tags.*;

public record DamageSource(Set<DamageTypeTags> tags) {
    public boolean is(DamageTypeTags tag) {
        return tags.contains(tag);
    }
}
