/*
 * Replaces DamageModifier.match when ENABLE_VEHICLE_DAMAGE_MODIFIERS is on. The full list from
 * toList is run through VehicleDamageModifierPatcher, and only entries whose own match accepts the
 * damage source are returned; the original body is skipped.
 */
package com.minelio.sbwconfigure.mixin;

import com.atsuishio.superbwarfare.entity.vehicle.damage.DamageModifier;
import com.atsuishio.superbwarfare.entity.vehicle.damage.DamageModify;
import com.minelio.sbwconfigure.config;
import com.minelio.sbwconfigure.vehicle.VehicleDamageModifierPatcher;

import java.util.List;

import net.minecraft.world.damagesource.DamageSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = DamageModifier.class, remap = false)
public abstract class VehicleDataMixin {

    @Shadow
    public abstract List<DamageModify> toList();

    @Inject(method = "match", at = @At("HEAD"), cancellable = true)
    private void sbwconfigure$patchDamageModifiers(DamageSource source, CallbackInfoReturnable<List<DamageModify>> cir) {
        if (!config.ENABLE_VEHICLE_DAMAGE_MODIFIERS.get()) {
            return;
        }

        // The rules are read from config and applied again on every call, with nothing cached.
        // Stream.toList makes the returned list unmodifiable.
        List<DamageModify> patched = VehicleDamageModifierPatcher.patchList(toList());
        cir.setReturnValue(patched.stream().filter(modify -> modify.match(source)).toList());
    }
}
