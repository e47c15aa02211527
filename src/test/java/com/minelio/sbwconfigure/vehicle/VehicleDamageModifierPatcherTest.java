/*
 * Runs a vehicle's parsed rules through patchList with eight config rules and pins the resulting
 * list and its order.
 */
package com.minelio.sbwconfigure.vehicle;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.atsuishio.superbwarfare.entity.vehicle.damage.DamageModifier;
import com.minelio.sbwconfigure.config;

import java.util.List;

import org.junit.jupiter.api.Test;

class VehicleDamageModifierPatcherTest {
    @Test
    void rulesApplyInOrderAndUnparsableOnesAreSkipped() {
        DamageModifier vehicle = new DamageModifier(List.of("All * 0.1", "minecraft:arrow 0", "minecraft:arrow * 5",
                "minecraft:arrow - 5", "@superbwarfare:c4 * 10"));
        // None of the last three leaves a trace in the result. One has no bar, one has an unknown
        // action, and one uses "/", which DamageModify parses as invalid.
        config.VEHICLE_DAMAGE_MODIFIER_RULES.set(List.of(
                "add|minecraft:trident * 2",
                "replace|@superbwarfare:c4 * 3",
                "replace_exact|minecraft:arrow * 1",
                "remove_exact|minecraft:arrow",
                "remove|All",
                "no separator",
                "swap|All 1",
                "add|minecraft:arrow / 2"));
        // The replaced c4 and arrow rules come after the added trident rule. "arrow - 5" outlives
        // both exact rules that name arrow.
        assertEquals("[minecraft:arrow - 5.0, minecraft:trident * 2.0, @superbwarfare:c4 * 3.0, minecraft:arrow * 1.0]",
                VehicleDamageModifierPatcher.patchList(vehicle.toList()).toString());
    }
}
