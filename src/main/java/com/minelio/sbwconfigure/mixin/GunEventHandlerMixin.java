/*
 * Wraps each gunTick call with a player-wide heat hand-off when ENABLE_GLOBAL_PLAYER_HEAT is on.
 * At HEAD the gun data goes to PlayerGunHeat.pushToGun and then saveCoolingProfile, and at RETURN
 * it goes to pullFromGun, so the pull sees whatever the tick changed in between. Only main-hand
 * guns held by a Player take part; off-hand ticks and non-player shooters run unchanged.
 */
package com.minelio.sbwconfigure.mixin;

import com.atsuishio.superbwarfare.data.gun.GunData;
import com.atsuishio.superbwarfare.event.GunEventHandler;
import com.minelio.sbwconfigure.PlayerGunHeat;
import com.minelio.sbwconfigure.config;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = GunEventHandler.class, remap = false)
public class GunEventHandlerMixin {

    @Inject(method = "gunTick", at = @At("HEAD"))
    private static void sbwconfigure$pushGlobalHeatToGun(@Nullable Entity shooter, @NotNull GunData data, boolean inMainHand, CallbackInfo ci) {
        if (!config.ENABLE_GLOBAL_PLAYER_HEAT.get()) {
            return;
        }
        if (inMainHand && shooter instanceof Player player) {
            PlayerGunHeat.pushToGun(player, data);
            PlayerGunHeat.saveCoolingProfile(player, data);
        }
    }

    @Inject(method = "gunTick", at = @At("RETURN"))
    private static void sbwconfigure$pullGlobalHeatFromGun(@Nullable Entity shooter, @NotNull GunData data, boolean inMainHand, CallbackInfo ci) {
        if (!config.ENABLE_GLOBAL_PLAYER_HEAT.get()) {
            return;
        }
        // A RETURN injection does not fire if gunTick throws, so in that case a push is left
        // without its matching pull.
        if (inMainHand && shooter instanceof Player player) {
            PlayerGunHeat.pullFromGun(player, data);
        }
    }
}
