/*
 * Wraps GunItem.shoot the way the tick hooks wrap gunTick: with ENABLE_GLOBAL_PLAYER_HEAT on, the
 * shot's gun data goes to PlayerGunHeat.pushToGun before the shot body and to pullFromGun after
 * it, so any change the shot makes is read back. Unlike the tick path, no cooling profile is saved
 * and there is no main-hand check; the player comes from the helper below.
 */
package com.minelio.sbwconfigure.mixin;

import com.atsuishio.superbwarfare.data.gun.ShootParameters;
import com.atsuishio.superbwarfare.item.gun.GunItem;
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

@Mixin(value = GunItem.class, remap = false)
public abstract class GunItemMixin {

    @Inject(method = "shoot(Lcom/atsuishio/superbwarfare/data/gun/ShootParameters;)V", at = @At("HEAD"))
    private void sbwconfigure$pushGlobalHeatBeforeShoot(@NotNull ShootParameters parameters, CallbackInfo ci) {
        if (!config.ENABLE_GLOBAL_PLAYER_HEAT.get()) {
            return;
        }

        Player player = sbwconfigure$getPlayer(parameters);
        if (player == null) {
            return;
        }

        PlayerGunHeat.pushToGun(player, parameters.data());
    }

    @Inject(method = "shoot(Lcom/atsuishio/superbwarfare/data/gun/ShootParameters;)V", at = @At("RETURN"))
    private void sbwconfigure$pullGlobalHeatAfterShoot(@NotNull ShootParameters parameters, CallbackInfo ci) {
        if (!config.ENABLE_GLOBAL_PLAYER_HEAT.get()) {
            return;
        }

        Player player = sbwconfigure$getPlayer(parameters);
        if (player == null) {
            return;
        }

        PlayerGunHeat.pullFromGun(player, parameters.data());
    }

    /**
     * Prefers the shooter and falls back to the ammo supplier, so a shot by a non-player entity
     * still goes through a player who supplies its ammo. It returns null when neither is a Player,
     * and both hooks then skip.
     */
    @Nullable
    private Player sbwconfigure$getPlayer(ShootParameters parameters) {
        Entity shooter = parameters.shooter();
        if (shooter instanceof Player player) {
            return player;
        }

        Entity ammoSupplier = parameters.ammoSupplier();
        if (ammoSupplier instanceof Player player) {
            return player;
        }

        return null;
    }
}
