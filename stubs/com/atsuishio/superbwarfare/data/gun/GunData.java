// Stand-in for the gun mod's view of a gun stack: heat and overheat live in the stack's own data.
package com.atsuishio.superbwarfare.data.gun;

import com.atsuishio.superbwarfare.item.gun.GunItem;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class GunData {
    public final String id;
    public final Value<Double> heat;
    public final Value<Boolean> overHeat;
    private final GunItem item;
    private final CompoundTag tag;

    private GunData(ItemStack stack) {
        item = (GunItem) stack.getItem();
        id = item.id;
        tag = stack.getTag();
        heat = new Value<>(() -> tag.getDouble("Heat"), value -> tag.putDouble("Heat", value));
        overHeat = new Value<>(() -> tag.getBoolean("OverHeat"), value -> tag.putBoolean("OverHeat", value));
    }

    public static GunData from(ItemStack stack) {
        return new GunData(stack);
    }

    public DefaultGunData compute() {
        return item.defaultData;
    }

    public CompoundTag perk() {
        return tag.getCompound("Perks");
    }

    public record Value<T>(Supplier<T> getter, Consumer<T> setter) {
        public T get() {
            return getter.get();
        }

        public void set(T value) {
            setter.accept(value);
        }
    }
}
