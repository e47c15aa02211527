// Stand-in for the game: loads the mod as the mod loader would, then plays one player, one vehicle and a few hits.
package host;

import com.atsuishio.superbwarfare.client.overlay.HeatBarOverlay;
import com.atsuishio.superbwarfare.data.gun.DefaultGunData;
import com.atsuishio.superbwarfare.data.gun.GunData;
import com.atsuishio.superbwarfare.data.gun.ShootParameters;
import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;
import com.atsuishio.superbwarfare.entity.vehicle.damage.DamageModifier;
import com.atsuishio.superbwarfare.entity.vehicle.utils.VehicleEngineUtils;
import com.atsuishio.superbwarfare.event.GunEventHandler;
import com.atsuishio.superbwarfare.item.gun.GunItem;
import com.atsuishio.superbwarfare.world.phys.ExtendedEntityRayTraceResult;
import com.minelio.sbwconfigure.PlayerGunHeat;
import com.minelio.sbwconfigure.config;
import com.minelio.sbwconfigure.sbwconfigure;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class ExampleGame {
    public static void main(String[] args) throws Exception {
        HostMixinService.boot();
        // A separate class, so that no patched class is loaded before Mixin is booted.
        World.play();
    }

    private static class World {
        static final LocalPlayer PLAYER = new LocalPlayer();
        static final HeatBarOverlay BAR = new HeatBarOverlay();

        static void play() {
            Path folder = Path.of("config").toAbsolutePath();
            new sbwconfigure(new ModContainer(sbwconfigure.MODID, folder));
            System.out.println("config file: " + folder.resolve("sbwconfigure-common.toml"));
            System.out.println("  enableGlobalPlayerHeat = " + config.ENABLE_GLOBAL_PLAYER_HEAT.get()
                    + ", ignoreGunPerks = " + config.IGNORE_GUN_PERKS.get()
                    + ", ignoreHeadshots = " + config.IGNORE_HEADSHOTS.get());
            System.out.println("  disableAutoLandingSearch = " + config.DISABLE_AUTO_LANDING_SEARCH.get()
                    + ", enableGlobalVehicleDamageModifiers = " + config.ENABLE_VEHICLE_DAMAGE_MODIFIERS.get());
            System.out.println("  rules = " + config.VEHICLE_DAMAGE_MODIFIER_RULES.get());
            NeoForge.EVENT_BUS.register(GunEventHandler.class);

            GunItem rifle = new GunItem("superbwarfare:rifle", new DefaultGunData(0.5, 12.0));
            GunItem minigun = new GunItem("superbwarfare:minigun", new DefaultGunData(1.0, 8.0));
            ItemStack gunA = new ItemStack(rifle);
            CompoundTag perks = new CompoundTag();
            perks.putString("Damage", "superbwarfare:head_seeker");
            gunA.getTag().put("Perks", perks);
            PLAYER.getInventory().items[0] = gunA;
            PLAYER.getInventory().items[1] = new ItemStack(minigun);
            PLAYER.getInventory().items[2] = new ItemStack(new Item());
            Minecraft.getInstance().player = PLAYER;

            // The client draws the heat bar every frame; here it draws before and after the shots.
            BAR.render();
            for (int shot = 0; shot < 3; shot++) {
                rifle.shoot(new ShootParameters(PLAYER, PLAYER, GunData.from(gunA)));
            }
            heat("after 3 shots with gun A (rifle)");
            System.out.printf("heat bar with gun A in hand: %.2f%n", BAR.render());
            PLAYER.getInventory().selected = 1;
            System.out.printf("heat bar after selecting gun B (minigun): %.2f%n", BAR.render());
            tick(1);
            heat("after one tick with gun B in hand");
            PLAYER.getInventory().selected = 2;
            tick(20);
            heat("after 20 ticks with a plain item in hand");
            PLAYER.inWater = true;
            tick(10);
            heat("after 10 more ticks in water");
            NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
            System.out.printf("heat bar after LoggingOut, plain item in hand: %.2f%n", BAR.render());

            System.out.println("perks of gun A: " + GunData.from(gunA).perk());
            System.out.println("hit on the head is a headshot: " + new ExtendedEntityRayTraceResult(new Entity(), true).isHeadshot());
            VehicleEntity helicopter = new VehicleEntity(new Vec3(0, 64, 0), List.of(new Vec3(20, 64, 0), new Vec3(50, 64, 0)));
            System.out.println("nearest landing pad within 30 blocks: " + VehicleEngineUtils.findNearestLandingPos(helicopter, 30));

            DamageModifier annihilator = new DamageModifier(List.of("All * 0.1", "minecraft:arrow 0", "minecraft:trident 0",
                    "minecraft:mob_attack 0", "minecraft:mob_attack_no_aggro 0", "minecraft:mob_projectile 0",
                    "minecraft:player_attack 0", "#superbwarfare:projectile 0", "#superbwarfare:grapeshot_hit 0",
                    "superbwarfare:vehicle_strike 0", "minecraft:explosion * 0.7", "superbwarfare:custom_explosion * 0.2",
                    "superbwarfare:projectile_explosion * 0.2", "superbwarfare:mine * 0.2", "superbwarfare:lunge_mine * 0.24",
                    "superbwarfare:projectile_hit * 0.3", "@#superbwarfare:aerial_bomb * 8",
                    "#superbwarfare:projectile_absolute * 0.04", "@superbwarfare:c4 * 10", "@superbwarfare:gun_grenade * 3",
                    "@superbwarfare:cannon_shell * 3", "All - 12"));
            System.out.println("annihilator, arrow: " + annihilator.match(
                    new DamageSource("minecraft:arrow", Set.of("superbwarfare:projectile"), "minecraft:arrow", Set.of())));
            System.out.println("annihilator, player attack: " + annihilator.match(
                    new DamageSource("minecraft:player_attack", Set.of(), "minecraft:player", Set.of())));
            System.out.println("annihilator, c4 explosion: " + annihilator.match(
                    new DamageSource("superbwarfare:custom_explosion", Set.of(), "superbwarfare:c4", Set.of())));
        }

        static void tick(int ticks) {
            for (int tick = 0; tick < ticks; tick++) {
                // Only PlayerTickEvent.Post is posted here. NeoForge fires PlayerTickEvent.Pre
                // before it on each player tick.
                NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(PLAYER));
            }
        }

        static void heat(String when) {
            ItemStack[] items = PLAYER.getInventory().items;
            System.out.printf("%s: player heat %.2f, gun A %.2f, gun B %.2f%n", when, PlayerGunHeat.getHeat(PLAYER),
                    GunData.from(items[0]).heat.get(), GunData.from(items[1]).heat.get());
        }
    }
}
