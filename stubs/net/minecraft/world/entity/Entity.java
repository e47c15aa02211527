// Stand-in for the game's entity: its persistent data and the surroundings that the host sets.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;

public class Entity {
    private final CompoundTag persistentData = new CompoundTag();
    public boolean wasInPowderSnow;
    public boolean inWater;
    public boolean onFire;
    public boolean inLava;

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public boolean isInWaterOrRain() {
        return inWater;
    }

    public boolean isOnFire() {
        return onFire;
    }

    public boolean isInLava() {
        return inLava;
    }
}
