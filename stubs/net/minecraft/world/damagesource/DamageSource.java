// Stand-in for the game's damage source: the damage type and the entity that dealt it, with their tags.
package net.minecraft.world.damagesource;

import java.util.Set;

public record DamageSource(String type, Set<String> typeTags, String directEntityType, Set<String> directEntityTags) {
}
