// Stand-in for the gun mod's vehicle damage rule: "source [* or -] value", matched against a damage source.
package com.atsuishio.superbwarfare.entity.vehicle.damage;

import net.minecraft.world.damagesource.DamageSource;

public class DamageModify {
    public enum ModifyType {
        IMMUNITY, REDUCE, MULTIPLY, INVALID
    }

    public ModifyType type = ModifyType.INVALID;
    public String source;
    public double value;

    public void deserializeFromString(String text) {
        String[] parts = text.trim().split("\\s+");
        try {
            if (parts.length == 2) {
                type = ModifyType.IMMUNITY;
            } else if (parts.length == 3 && (parts[1].equals("*") || parts[1].equals("-"))) {
                type = parts[1].equals("*") ? ModifyType.MULTIPLY : ModifyType.REDUCE;
            } else {
                type = ModifyType.INVALID;
                return;
            }
            source = parts[0];
            value = Double.parseDouble(parts[parts.length - 1]);
        } catch (NumberFormatException e) {
            type = ModifyType.INVALID;
        }
    }

    public boolean match(DamageSource damageSource) {
        if (source.equals("All")) {
            return true;
        }
        if (source.startsWith("@#")) {
            return damageSource.directEntityTags().contains(source.substring(2));
        }
        if (source.startsWith("@")) {
            return source.substring(1).equals(damageSource.directEntityType());
        }
        if (source.startsWith("#")) {
            return damageSource.typeTags().contains(source.substring(1));
        }
        return source.equals(damageSource.type());
    }

    @Override
    public String toString() {
        return source + switch (type) {
            case MULTIPLY -> " * ";
            case REDUCE -> " - ";
            default -> " ";
        } + value;
    }
}
