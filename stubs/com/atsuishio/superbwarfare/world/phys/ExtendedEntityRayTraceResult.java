// Stand-in for the gun mod's hit result: the entity hit and whether the head was hit.
package com.atsuishio.superbwarfare.world.phys;

import net.minecraft.world.entity.Entity;

public class ExtendedEntityRayTraceResult {
    private final Entity entity;
    private final boolean headshot;

    public ExtendedEntityRayTraceResult(Entity entity, boolean headshot) {
        this.entity = entity;
        this.headshot = headshot;
    }

    public boolean isHeadshot() {
        return headshot;
    }
}
