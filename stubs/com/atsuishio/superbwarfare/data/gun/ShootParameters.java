// Stand-in for the gun mod's shot parameters.
package com.atsuishio.superbwarfare.data.gun;

import net.minecraft.world.entity.Entity;

public record ShootParameters(Entity shooter, Entity ammoSupplier, GunData data) {
}
