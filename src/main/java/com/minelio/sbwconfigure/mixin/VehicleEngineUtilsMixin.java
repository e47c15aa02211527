/*
 * When DISABLE_AUTO_LANDING_SEARCH is on, findNearestLandingPos is cancelled before it searches
 * and returns null for any vehicle and radius. With the flag off, the original search runs
 * untouched. The flag is read on each call, so it can change between searches.
 */
package com.minelio.sbwconfigure.mixin;

import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;
import com.atsuishio.superbwarfare.entity.vehicle.utils.VehicleEngineUtils;
import com.minelio.sbwconfigure.config;

import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = VehicleEngineUtils.class, remap = false)
public class VehicleEngineUtilsMixin {

    @Inject(method = "findNearestLandingPos", at = @At("HEAD"), cancellable = true)
    private static void sbwconfigure$disableLandingSearch(VehicleEntity entity, int radius, CallbackInfoReturnable<Vec3> cir) {
        if (config.DISABLE_AUTO_LANDING_SEARCH.get()) {
            cir.setReturnValue(null);
        }
    }
}
