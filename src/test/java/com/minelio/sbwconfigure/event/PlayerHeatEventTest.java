/*
 * Drives PlayerHeatEvent through the NeoForge event bus and reads the player's stored heat from
 * PlayerGunHeat. tick posts a PlayerTickEvent.Post, so GunEventHandler, which the test session
 * also registers, runs on the same tick. Config values are static and persist across tests, so
 * each test sets the option it needs.
 */
package com.minelio.sbwconfigure.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.atsuishio.superbwarfare.data.gun.DefaultGunData;
import com.atsuishio.superbwarfare.data.gun.GunData;
import com.atsuishio.superbwarfare.item.gun.GunItem;
import com.minelio.sbwconfigure.PlayerGunHeat;
import com.minelio.sbwconfigure.client.ClientGunHeat;
import com.minelio.sbwconfigure.config;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.junit.jupiter.api.Test;

class PlayerHeatEventTest {
    static double tick(Player player) {
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        return PlayerGunHeat.getHeat(player);
    }

    @Test
    void storedHeatCoolsEachTickAndOverheatClearsUnder80() {
        config.ENABLE_GLOBAL_PLAYER_HEAT.set(true);
        Player player = new Player();
        PlayerGunHeat.setHeat(player, 80.5);
        PlayerGunHeat.setOverHeat(player, true);
        // From 80.5 the heat drops 0.25 in one tick. Overheat stays set because 80.25 is not yet
        // under 80.
        assertEquals(80.25, tick(player));
        assertTrue(PlayerGunHeat.isOverHeat(player));
        player.wasInPowderSnow = true;
        // In powder snow the step is 0.375, which is 1.5 times the plain 0.25. The heat falls
        // under 80, and that clears overheat.
        assertEquals(79.875, tick(player));
        assertFalse(PlayerGunHeat.isOverHeat(player));
    }

    @Test
    void heatStaysWithAGunInHandOrWithTheOptionOff() {
        config.ENABLE_GLOBAL_PLAYER_HEAT.set(true);
        Player player = new Player();
        player.getInventory().items[0] = new ItemStack(new GunItem("gun", new DefaultGunData(0.5, 10.0)));
        PlayerGunHeat.setHeat(player, 50.0);
        // The gun sits in the selected slot, so this direct call leaves the heat at 50.
        PlayerGunHeat.backgroundCooldown(player);
        assertEquals(50.0, PlayerGunHeat.getHeat(player));

        player.getInventory().selected = 1;
        config.ENABLE_GLOBAL_PLAYER_HEAT.set(false);
        // The hand is now empty, so only the disabled option keeps this tick from cooling the
        // stored heat.
        assertEquals(50.0, tick(player));
    }

    @Test
    void loggingOutClearsTheClientHeat() {
        Player player = new Player();
        ItemStack gun = new ItemStack(new GunItem("gun", new DefaultGunData(0.5, 10.0)));
        player.getInventory().items[0] = gun;
        ClientGunHeat.getHeat(player);
        GunData.from(gun).heat.set(40.0);
        assertEquals(40.0, ClientGunHeat.getHeat(player));

        // The reset is posted before the switch to the empty slot 1, so the 0 below shows that
        // nothing of the 40 survives logging out.
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        player.getInventory().selected = 1;
        assertEquals(0.0, ClientGunHeat.getHeat(player));
    }
}
