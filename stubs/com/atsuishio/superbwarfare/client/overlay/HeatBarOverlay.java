// Stand-in for the gun mod's heat bar: "draws" the held gun's heat by returning it to the host.
package com.atsuishio.superbwarfare.client.overlay;

import com.atsuishio.superbwarfare.data.gun.GunData;
import com.atsuishio.superbwarfare.item.gun.GunItem;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class HeatBarOverlay {
    public double render() {
        Player player = Minecraft.getInstance().player;
        ItemStack stack = player == null ? ItemStack.EMPTY : player.getMainHandItem();
        // Kept as a local: the heat bar mixin replaces the first double stored here.
        double heat = stack.getItem() instanceof GunItem ? GunData.from(stack).heat.get() : 0.0;
        return heat;
    }
}
