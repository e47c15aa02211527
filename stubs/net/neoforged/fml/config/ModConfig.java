// Stand-in for the mod loader's config kinds.
package net.neoforged.fml.config;

public class ModConfig {
    public enum Type {
        COMMON
    }
}
