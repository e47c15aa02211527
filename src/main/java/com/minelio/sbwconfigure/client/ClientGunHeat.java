/*
 * Client-side cache of the same heat model, kept in static fields and driven entirely by calls to
 * getHeat. While a gun is in the main hand, getHeat syncs heat with that gun's data and takes a
 * snapshot of its cooling figures. When the main hand holds no gun, it decays the cached heat by
 * the wall-clock time since the last update. reset clears heat and overheat and restarts the
 * clock.
 */
package com.minelio.sbwconfigure.client;

import com.atsuishio.superbwarfare.data.gun.DefaultGunData;
import com.atsuishio.superbwarfare.data.gun.GunData;
import com.atsuishio.superbwarfare.item.gun.GunItem;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ClientGunHeat {
    private static double heat = 0.0;
    private static boolean overHeat = false;

    /**
     * These cooling figures are placeholders until the first held gun overwrites them, and every
     * rate starts at 1.0.
     */
    private static double naturalCooldown = 0.25;

    private static double snowRate = 1.0;
    private static double waterRate = 1.0;
    private static double fireRate = 1.0;
    private static double lavaRate = 1.0;

    private static long lastUpdateTime = System.currentTimeMillis();
    private static int lastSelectedSlot = -1;
    private static boolean wasHoldingGun = false;

    private ClientGunHeat() {}

    public static double getHeat(Player player) {
        ItemStack stack = player.getMainHandItem();

        if (!(stack.getItem() instanceof GunItem)) {

            wasHoldingGun = false;
            lastSelectedSlot = -1;

            updateBackgroundCooldown(player);
            return heat;
        }

        GunData data = GunData.from(stack);
        DefaultGunData computed = data.compute();

        int selectedSlot = player.getInventory().selected;

        // A gun counts as newly equipped on the first call after holding no gun, or after a hotbar
        // slot change. In that case the cached heat is written into the gun; otherwise the gun's
        // own value is read back into the cache.
        boolean justEquippedGun =
                !wasHoldingGun || selectedSlot != lastSelectedSlot;

        if (justEquippedGun) {
            data.heat.set(heat);
            data.overHeat.set(overHeat);
        } else {
            heat = data.heat.get();
            overHeat = data.overHeat.get();
        }

        naturalCooldown = computed.naturalCooldown;

        snowRate = computed.inSnowCooldownRate;
        waterRate = computed.inWaterCooldownRate;
        fireRate = computed.inFireCooldownRate;
        lavaRate = computed.inLavaCooldownRate;

        lastSelectedSlot = selectedSlot;
        wasHoldingGun = true;

        // Restarting the clock here means background decay counts only the time spent without a
        // gun.
        lastUpdateTime = System.currentTimeMillis();

        return heat;
    }

    private static void updateBackgroundCooldown(Player player) {

        long now = System.currentTimeMillis();

        long deltaMs = now - lastUpdateTime;
        if (deltaMs <= 0L) {
            return;
        }

        // Milliseconds become ticks at 50 ms each. For example, 1000 ms is 20 ticks, so with
        // natural cooldown 0.25 and rate 1.0 heat falls by 0.25 * 1.0 * 20 = 5.
        double ticks = deltaMs / 50.0;

        double rate = getEnvironmentRate(player);

        heat = Math.max(
                heat - (naturalCooldown * rate * ticks),
                0.0
        );

        if (heat < 80.0) {
            overHeat = false;
        }

        lastUpdateTime = now;
    }

    private static double getEnvironmentRate(Player player) {
        if (player.wasInPowderSnow) {
            return snowRate;
        }

        if (player.isInWaterOrRain()) {
            return waterRate;
        }

        if (player.isOnFire()) {
            return fireRate;
        }

        if (player.isInLava()) {
            return lavaRate;
        }

        return 1.0;
    }

    public static boolean isOverHeat() {
        return overHeat;
    }

    public static void reset() {
        heat = 0.0;
        overHeat = false;
        lastUpdateTime = System.currentTimeMillis();
    }
}
