/*
 * When IGNORE_GUN_PERKS is on, GunData.perk is cancelled at its start and answers an empty
 * CompoundTag, so callers reading perks find none. A new tag is made on each call, and this code
 * keeps no reference to it.
 */
package com.minelio.sbwconfigure.mixin;

import com.atsuishio.superbwarfare.data.gun.GunData;
import com.minelio.sbwconfigure.config;

import net.minecraft.nbt.CompoundTag;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = GunData.class, remap = false)
public abstract class GunPerkMixin {

    @Inject(method = "perk", at = @At("HEAD"), cancellable = true)
    private void sbwconfigure$hidePerkTag(CallbackInfoReturnable<CompoundTag> cir) {
        if (!config.IGNORE_GUN_PERKS.get()) {
            return;
        }

        cir.setReturnValue(new CompoundTag());
    }
}
