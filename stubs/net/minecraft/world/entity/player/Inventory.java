// Stand-in for the game's player inventory: the hotbar and its selected slot.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final ItemStack[] items = new ItemStack[9];
    public int selected;

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }
}
