// Stand-in for the gun mod's vehicle helpers: the auto-landing search.
package com.atsuishio.superbwarfare.entity.vehicle.utils;

import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;

import java.util.Comparator;

import net.minecraft.world.phys.Vec3;

public class VehicleEngineUtils {
    public static Vec3 findNearestLandingPos(VehicleEntity vehicle, int radius) {
        return vehicle.landingPads.stream()
                .filter(pad -> pad.distanceTo(vehicle.position) <= radius)
                .min(Comparator.comparingDouble(pad -> pad.distanceTo(vehicle.position)))
                .orElse(null);
    }
}
