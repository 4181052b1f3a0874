// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.server.level.*;
import net.minecraft.tags.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;

public abstract class LivingEntity {
    public final List<ItemStack> inventory = new ArrayList<>();
    private final AttributeInstance maxHealth = new AttributeInstance(20);
    private float health = 20;

    public AttributeInstance getAttribute(Attributes attribute) {
        // Any attribute gives max health, unlike Minecraft's per-attribute map.
        return maxHealth;
    }

    public float getMaxHealth() {
        return (float) maxHealth.getValue();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.clamp(health, 0, getMaxHealth());
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        setHealth(health - amount);
        if (health == 0 && !checkTotemDeathProtection(source)) die(source);
        return true;
    }

    private boolean checkTotemDeathProtection(DamageSource source) {
        // A totem is taken from anywhere in the inventory; Minecraft checks only the hands.
        if (source.is(DamageTypeTags.BYPASSES_INVULNERABILITY) || !inventory.remove(new ItemStack(Items.TOTEM_OF_UNDYING))) return false;
        setHealth(1);
        return true;
    }

    public abstract void die(DamageSource source);
}
