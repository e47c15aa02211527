// Stand-in for the gun mod's tick handler: cools every gun in the player's hotbar.
package com.atsuishio.superbwarfare.event;

import com.atsuishio.superbwarfare.data.gun.DefaultGunData;
import com.atsuishio.superbwarfare.data.gun.GunData;
import com.atsuishio.superbwarfare.item.gun.GunItem;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class GunEventHandler {
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Inventory inventory = event.getEntity().getInventory();
        for (int slot = 0; slot < inventory.items.length; slot++) {
            if (inventory.items[slot].getItem() instanceof GunItem) {
                gunTick(event.getEntity(), GunData.from(inventory.items[slot]), slot == inventory.selected);
            }
        }
    }

    public static void gunTick(Entity shooter, GunData data, boolean inMainHand) {
        DefaultGunData computed = data.compute();
        double rate = shooter.wasInPowderSnow ? computed.inSnowCooldownRate
                : shooter.isInWaterOrRain() ? computed.inWaterCooldownRate
                : shooter.isOnFire() ? computed.inFireCooldownRate
                : shooter.isInLava() ? computed.inLavaCooldownRate
                : 1.0;
        data.heat.set(Math.max(data.heat.get() - computed.naturalCooldown * rate, 0.0));
        if (data.heat.get() < 80.0) {
            data.overHeat.set(false);
        }
    }
}
