/*
 * Keeps a player's gun heat and overheat flag in the player's persistent NBT, inside a subtag
 * named after the mod id, so that heat belongs to the player rather than to one gun. pushToGun and
 * pullFromGun copy these two values between that store and a gun's GunData. saveCoolingProfile
 * records the held gun's computed cooldown figures in the same subtag. backgroundCooldown uses
 * those stored figures to drain heat while no gun is in the main hand, and falls back to fixed
 * defaults until a profile has been saved.
 */
package com.minelio.sbwconfigure;

import com.atsuishio.superbwarfare.data.gun.DefaultGunData;
import com.atsuishio.superbwarfare.data.gun.GunData;
import com.atsuishio.superbwarfare.item.gun.GunItem;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class PlayerGunHeat {

    /**
     * Every key below is stored inside one compound under this name, which keeps them apart from
     * other entries in the player's persistent tag.
     */
    private static final String ROOT = sbwconfigure.MODID;

    private static final String HEAT = "GlobalGunHeat";
    private static final String OVER_HEAT = "GlobalGunOverHeat";

    private static final String NATURAL_COOLDOWN = "NaturalCooldown";

    private static final String SNOW_RATE = "SnowCooldownRate";
    private static final String WATER_RATE = "WaterCooldownRate";
    private static final String FIRE_RATE = "FireCooldownRate";
    private static final String LAVA_RATE = "LavaCooldownRate";

    private static final String LAST_GUN_ID = "LastGunId";

    private PlayerGunHeat() {}

    public static double getHeat(Player player) {
        return getRoot(player).getDouble(HEAT);
    }

    public static void setHeat(Player player, double value) {
        CompoundTag root = getRoot(player);

        // Heat never goes below zero, so a negative input, such as a cooldown step that
        // overshoots, is stored as 0.0.
        root.putDouble(HEAT, Math.max(value, 0.0));

        saveRoot(player, root);
    }

    public static boolean isOverHeat(Player player) {
        return getRoot(player).getBoolean(OVER_HEAT);
    }

    public static void setOverHeat(Player player, boolean value) {
        CompoundTag root = getRoot(player);

        root.putBoolean(OVER_HEAT, value);

        saveRoot(player, root);
    }



    public static void pushToGun(Player player, GunData data) {
        data.heat.set(getHeat(player));
        data.overHeat.set(isOverHeat(player));
    }



    /**
     * This is the reverse of pushToGun, and setHeat's clamp still applies, so a negative heat on
     * the gun is saved as zero.
     */
    public static void pullFromGun(Player player, GunData data) {
        setHeat(player, data.heat.get());
        setOverHeat(player, data.overHeat.get());
    }



    /**
     * Creates the subtag on first access so that later writes always have a compound to go into.
     */
    private static CompoundTag getRoot(Player player) {
        CompoundTag persistentData = player.getPersistentData();

        if (!persistentData.contains(ROOT)) {
            persistentData.put(ROOT, new CompoundTag());
        }

        return persistentData.getCompound(ROOT);
    }



    public static void saveCoolingProfile(Player player, GunData data) {
        DefaultGunData computed = data.compute();

        CompoundTag root = getRoot(player);

        root.putDouble(NATURAL_COOLDOWN, computed.naturalCooldown);

        root.putDouble(SNOW_RATE, computed.inSnowCooldownRate);
        root.putDouble(WATER_RATE, computed.inWaterCooldownRate);
        root.putDouble(FIRE_RATE, computed.inFireCooldownRate);
        root.putDouble(LAVA_RATE, computed.inLavaCooldownRate);

        root.putString(LAST_GUN_ID, data.id);

        saveRoot(player, root);
    }

    /**
     * Does nothing while a gun is held or when heat is already zero; otherwise it subtracts
     * naturalCooldown times the environment rate once per call. Example: heat 10, no saved profile
     * (0.25) and powder snow with no saved rate (1.5) gives 10 - 0.375 = 9.625.
     */
    public static void backgroundCooldown(Player player) {
        if (isHoldingGun(player)) {
            return;
        }

        double heat = getHeat(player);
        if (heat <= 0.0) {
            return;
        }
        CompoundTag root = getRoot(player);

        double naturalCooldown = root.contains(NATURAL_COOLDOWN)
                ? root.getDouble(NATURAL_COOLDOWN)
                : 0.25;

        double rate = getEnvironmentRate(player, root);

        double cooldown = naturalCooldown * rate;

        setHeat(player, Math.max(heat - cooldown, 0.0));

        // The overheat lock is lifted only once heat has dropped below 80.
        if (getHeat(player) < 80.0 && isOverHeat(player)) {
            setOverHeat(player, false);
        }
    }

    private static double getEnvironmentRate(Player player, CompoundTag root) {
        // The checks run in this order, so powder snow outranks water or rain, which outranks
        // fire, which outranks lava; the defaults 1.5, 1.1, 0.6 and 0.2 apply until a saved
        // profile supplies its own rates.
        if (player.wasInPowderSnow) {
            return root.contains(SNOW_RATE) ? root.getDouble(SNOW_RATE) : 1.5;
        }

        if (player.isInWaterOrRain()) {
            return root.contains(WATER_RATE) ? root.getDouble(WATER_RATE) : 1.1;
        }

        if (player.isOnFire()) {
            return root.contains(FIRE_RATE) ? root.getDouble(FIRE_RATE) : 0.6;
        }

        if (player.isInLava()) {
            return root.contains(LAVA_RATE) ? root.getDouble(LAVA_RATE) : 0.2;
        }

        return 1.0;
    }

    private static boolean isHoldingGun(Player player) {
        ItemStack stack = player.getMainHandItem();
        return stack.getItem() instanceof GunItem;
    }

    private static void saveRoot(Player player, CompoundTag root) {
        player.getPersistentData().put(ROOT, root);
    }
}
