package com.minelio.sbwconfigure.event;

import com.minelio.sbwconfigure.PlayerGunHeat;
import com.minelio.sbwconfigure.client.ClientGunHeat;
import com.minelio.sbwconfigure.config;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class PlayerHeatEvent {

    /**
     * Cools the player's shared heat every tick; backgroundCooldown itself skips the tick while a
     * gun is in the main hand.
     */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (config.ENABLE_GLOBAL_PLAYER_HEAT.get()) {
            PlayerGunHeat.backgroundCooldown(event.getEntity());
        }
    }

    /**
     * Leaving a world clears the client's heat, so it does not carry into the next one.
     */
    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        ClientGunHeat.reset();
    }
}
