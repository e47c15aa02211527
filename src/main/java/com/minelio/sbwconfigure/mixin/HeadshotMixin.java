/*
 * When IGNORE_HEADSHOTS is on, isHeadshot on every ExtendedEntityRayTraceResult is cancelled
 * before its own check runs and reports false, so each hit counts as a non-headshot. With the flag
 * off, the original result stands.
 */
package com.minelio.sbwconfigure.mixin;

import com.atsuishio.superbwarfare.world.phys.ExtendedEntityRayTraceResult;
import com.minelio.sbwconfigure.config;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ExtendedEntityRayTraceResult.class, remap = false)
public class HeadshotMixin {

    @Inject(method = "isHeadshot", at = @At("HEAD"), cancellable = true)
    private void sbwconfigure$ignoreHeadshot(CallbackInfoReturnable<Boolean> cir) {
        if (!config.IGNORE_HEADSHOTS.get()) {
            return;
        }
        cir.setReturnValue(false);
    }
}
