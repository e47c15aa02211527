/*
 * Substitutes the client's player-wide heat into the heat bar: with ENABLE_GLOBAL_PLAYER_HEAT on,
 * the value from ClientGunHeat.getHeat replaces the one render computes, and otherwise the bar is
 * unchanged.
 */
package com.minelio.sbwconfigure.mixin;

import com.atsuishio.superbwarfare.client.overlay.HeatBarOverlay;
import com.minelio.sbwconfigure.client.ClientGunHeat;
import com.minelio.sbwconfigure.config;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(value = HeatBarOverlay.class, remap = false)
public class HeatBarOverlayMixin {

    /**
     * STORE with ordinal 0 targets the first double local in render and runs at each assignment to
     * it. Without a local player, the original value is kept.
     */
    @ModifyVariable(
            method = "render",
            at = @At("STORE"),
            ordinal = 0
    )
    private double sbwconfigure$useGlobalHeat(double original) {
        if (!config.ENABLE_GLOBAL_PLAYER_HEAT.get()) {
            return original;
        }

        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null) {
            return original;
        }

        return ClientGunHeat.getHeat(player);
    }
}
