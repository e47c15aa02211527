// Stand-in for the gun mod's vehicle: its position and the landing pads around it.
package com.atsuishio.superbwarfare.entity.vehicle.base;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class VehicleEntity extends Entity {
    public final Vec3 position;
    public final List<Vec3> landingPads;

    public VehicleEntity(Vec3 position, List<Vec3> landingPads) {
        this.position = position;
        this.landingPads = landingPads;
    }
}
