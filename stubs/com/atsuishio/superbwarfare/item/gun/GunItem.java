// Stand-in for the gun mod's gun item: each shot adds heat, and an overheated gun does not fire.
package com.atsuishio.superbwarfare.item.gun;

import com.atsuishio.superbwarfare.data.gun.DefaultGunData;
import com.atsuishio.superbwarfare.data.gun.GunData;
import com.atsuishio.superbwarfare.data.gun.ShootParameters;

import net.minecraft.world.item.Item;

public class GunItem extends Item {
    public final String id;
    public final DefaultGunData defaultData;

    public GunItem(String id, DefaultGunData defaultData) {
        this.id = id;
        this.defaultData = defaultData;
    }

    public void shoot(ShootParameters parameters) {
        GunData data = parameters.data();
        if (data.overHeat.get()) {
            return;
        }
        data.heat.set(data.heat.get() + data.compute().heatPerShot);
        if (data.heat.get() >= 100.0) {
            data.overHeat.set(true);
        }
    }
}
