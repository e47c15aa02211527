/*
 * Checks each change the mod's mixins make to the gun mod's classes. Each test flips the matching
 * static config option on and off and compares the results. The classes are patched as they load,
 * because the test session boots Mixin before any test class is loaded. Options are left as the
 * last step sets them, so a test that depends on one sets it first.
 */
package com.minelio.sbwconfigure.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.atsuishio.superbwarfare.client.overlay.HeatBarOverlay;
import com.atsuishio.superbwarfare.data.gun.DefaultGunData;
import com.atsuishio.superbwarfare.data.gun.GunData;
import com.atsuishio.superbwarfare.data.gun.ShootParameters;
import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;
import com.atsuishio.superbwarfare.entity.vehicle.damage.DamageModifier;
import com.atsuishio.superbwarfare.entity.vehicle.utils.VehicleEngineUtils;
import com.atsuishio.superbwarfare.item.gun.GunItem;
import com.atsuishio.superbwarfare.world.phys.ExtendedEntityRayTraceResult;
import com.minelio.sbwconfigure.PlayerGunHeat;
import com.minelio.sbwconfigure.config;

import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.junit.jupiter.api.Test;

class MixinJobsTest {
    /** A local player with a gun in slot 0 (cools 0.5 a tick, 12 heat a shot) and one in slot 1 (cools 1.0, 8 a shot). */
    static LocalPlayer playerWithTwoGuns() {
        LocalPlayer player = new LocalPlayer();
        player.getInventory().items[0] = new ItemStack(new GunItem("gun_a", new DefaultGunData(0.5, 12.0)));
        player.getInventory().items[1] = new ItemStack(new GunItem("gun_b", new DefaultGunData(1.0, 8.0)));
        return player;
    }

    /**
     * Reads a gun's own heat from its stack tag, which is kept apart from the value PlayerGunHeat
     * stores for the player.
     */
    static double heat(LocalPlayer player, int slot) {
        return GunData.from(player.getInventory().items[slot]).heat.get();
    }

    @Test
    void ignoreGunPerks() {
        ItemStack stack = playerWithTwoGuns().getInventory().items[0];
        CompoundTag perks = new CompoundTag();
        perks.putString("Damage", "head_seeker");
        // The perks go into the stack's own tag, where perk() reads them back.
        stack.getTag().put("Perks", perks);
        config.IGNORE_GUN_PERKS.set(true);
        // With the option on, perk() gives an empty tag even though Perks is still in the stack.
        // With it off, perk() returns that very instance.
        assertTrue(GunData.from(stack).perk().isEmpty());
        config.IGNORE_GUN_PERKS.set(false);
        assertSame(perks, GunData.from(stack).perk());
    }

    @Test
    void ignoreHeadshots() {
        // The hit is built as a head hit, so only the option can make isHeadshot false.
        ExtendedEntityRayTraceResult hit = new ExtendedEntityRayTraceResult(new Entity(), true);
        config.IGNORE_HEADSHOTS.set(true);
        assertFalse(hit.isHeadshot());
        config.IGNORE_HEADSHOTS.set(false);
        assertTrue(hit.isHeadshot());
    }

    @Test
    void disableAutoLandingSearch() {
        // The pads lie 25 and 10 blocks from the vehicle, both inside the radius of 30. Without
        // the patch the search picks the nearer one, (0, 64, 10).
        VehicleEntity helicopter = new VehicleEntity(new Vec3(0, 64, 0), List.of(new Vec3(25, 64, 0), new Vec3(0, 64, 10)));
        config.DISABLE_AUTO_LANDING_SEARCH.set(true);
        assertNull(VehicleEngineUtils.findNearestLandingPos(helicopter, 30));
        config.DISABLE_AUTO_LANDING_SEARCH.set(false);
        assertEquals(new Vec3(0, 64, 10), VehicleEngineUtils.findNearestLandingPos(helicopter, 30));
    }

    @Test
    void vehicleDamageRules() {
        // For the arrow source, "All * 0.1" and the immunity rule "minecraft:arrow 0" match. The
        // c4 rule does not match, because the arrow's direct entity type is not c4.
        DamageModifier vehicle = new DamageModifier(List.of("All * 0.1", "minecraft:arrow 0", "@superbwarfare:c4 * 10"));
        DamageSource arrow = new DamageSource("minecraft:arrow", Set.of(), "minecraft:arrow", Set.of());
        // The rules are set after the modifier was built and still take effect, so they are read
        // when match runs, not when the modifier is built.
        config.VEHICLE_DAMAGE_MODIFIER_RULES.set(List.of("remove|All", "replace|minecraft:arrow * 1000"));
        config.ENABLE_VEHICLE_DAMAGE_MODIFIERS.set(true);
        // remove|All drops the All rule, and replace swaps the arrow immunity for "* 1000", so
        // only the arrow rule is left.
        assertEquals("[minecraft:arrow * 1000.0]", vehicle.match(arrow).toString());
        config.ENABLE_VEHICLE_DAMAGE_MODIFIERS.set(false);
        assertEquals("[All * 0.1, minecraft:arrow 0.0]", vehicle.match(arrow).toString());
    }

    @Test
    void globalPlayerHeatIsCarriedToTheNextGun() {
        config.ENABLE_GLOBAL_PLAYER_HEAT.set(true);
        LocalPlayer player = playerWithTwoGuns();
        GunItem gunA = (GunItem) player.getInventory().items[0].getItem();
        for (int shot = 0; shot < 3; shot++) {
            gunA.shoot(new ShootParameters(player, player, GunData.from(player.getInventory().items[0])));
        }
        // Three shots at 12 heat each give 36, stored for the player as well as on gun A.
        assertEquals(36.0, PlayerGunHeat.getHeat(player));
        player.getInventory().selected = 1;
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        // Gun B takes over the 36 and cools by its own natural rate of 1.0 in one tick, which
        // gives 35.
        assertEquals(35.0, heat(player, 1));
        assertEquals(35.0, PlayerGunHeat.getHeat(player));
        // With no gun in hand, the background cooldown uses gun B's saved profile: 1.0 a tick.
        player.getInventory().selected = 2;
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        assertEquals(34.0, PlayerGunHeat.getHeat(player));

        config.ENABLE_GLOBAL_PLAYER_HEAT.set(false);
        player = playerWithTwoGuns();
        gunA.shoot(new ShootParameters(player, player, GunData.from(player.getInventory().items[0])));
        player.getInventory().selected = 1;
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        // With the option off, the 12 stays on gun A. Gun B starts cold, and its heat cannot cool
        // below 0, so it stays at 0.
        assertEquals(0.0, heat(player, 1));
        // The stored player heat is also never filled, because the shot went through with the
        // option off.
        assertEquals(0.0, PlayerGunHeat.getHeat(player));
    }

    @Test
    void heatBarShowsTheClientHeat() {
        config.ENABLE_GLOBAL_PLAYER_HEAT.set(true);
        LocalPlayer player = playerWithTwoGuns();
        // The overlay reads the player from Minecraft.getInstance(), so it must be set before
        // render.
        Minecraft.getInstance().player = player;
        HeatBarOverlay bar = new HeatBarOverlay();
        // This first render happens while every gun is still cold, and its result is not used.
        bar.render();
        GunData.from(player.getInventory().items[0]).heat.set(30.0);
        assertEquals(30.0, bar.render());
        player.getInventory().selected = 1;
        // Gun B's own heat is 0, yet the bar still shows 30, so with the option on the bar follows
        // the client heat, not the held gun's tag.
        assertEquals(30.0, bar.render());

        config.ENABLE_GLOBAL_PLAYER_HEAT.set(false);
        GunData.from(player.getInventory().items[1]).heat.set(5.0);
        // With the option off, the bar shows the held gun B's own 5.
        assertEquals(5.0, bar.render());
    }
}
