// Stand-in for the gun mod's vehicle damage modifiers: a vehicle's rules, read from text lines.
package com.atsuishio.superbwarfare.entity.vehicle.damage;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.damagesource.DamageSource;

public class DamageModifier {
    private final List<DamageModify> modifies = new ArrayList<>();

    public DamageModifier(List<String> lines) {
        for (String line : lines) {
            DamageModify modify = new DamageModify();
            modify.deserializeFromString(line);
            if (modify.type != DamageModify.ModifyType.INVALID) {
                modifies.add(modify);
            }
        }
    }

    public List<DamageModify> toList() {
        return List.copyOf(modifies);
    }

    public List<DamageModify> match(DamageSource source) {
        return modifies.stream().filter(modify -> modify.match(source)).toList();
    }
}
