/*
 * Checks that building the mod writes its common TOML config into a temporary folder, and that a
 * later build reads edits and broken values back from it. load returns the file's path, and the
 * assertions then read the static config values that each build fills.
 */
package com.minelio.sbwconfigure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.neoforged.fml.ModContainer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {
    /**
     * Each entry is an action, a bar, then a vehicle damage rule line. The config holds this list
     * both when the file is new and when its rules are broken.
     */
    static final List<String> DEFAULT_RULES = List.of("remove|All", "remove_exact|minecraft:player_attack 0",
            "remove_exact|#superbwarfare:projectile 0", "replace|minecraft:arrow * 1000");

    @TempDir
    Path folder;

    Path load() {
        new sbwconfigure(new ModContainer(sbwconfigure.MODID, folder));
        return folder.resolve("sbwconfigure-common.toml");
    }

    @Test
    void writesTheDefaultsAndReadsEditsBack() throws IOException {
        String written = Files.readString(load());
        for (String line : List.of("[gun]", "[vehicle]", "#If enabled, Headshots will be ignored", "ignoreHeadshots = false",
                "disableAutoLandingSearch = true", "#Enabling global editing of damage parameters for vehicle",
                "rules = [\"remove|All\"")) {
            assertTrue(written.contains(line), line);
        }
        assertEquals(DEFAULT_RULES, config.VEHICLE_DAMAGE_MODIFIER_RULES.get());

        // The rule is prepended by editing the text, so after reloading it must come first, ahead
        // of the four defaults.
        Files.writeString(folder.resolve("sbwconfigure-common.toml"), written
                .replace("ignoreGunPerks = false", "ignoreGunPerks = true")
                .replace("rules = [", "rules = [\"add|All * 2\", "));
        load();
        assertTrue(config.IGNORE_GUN_PERKS.get());
        assertEquals("add|All * 2", config.VEHICLE_DAMAGE_MODIFIER_RULES.get().get(0));
    }

    @Test
    void invalidValuesGoBackToTheirDefaultsAndAreSaved() throws IOException {
        // ignoreHeadshots holds a string, the rules array holds a number, and every other key is
        // missing.
        Files.writeString(folder.resolve("sbwconfigure-common.toml"),
                "[gun]\nignoreHeadshots = \"yes\"\nignoreGunPerks = true\n[vehicle]\nrules = [\"add|All 1\", 5]\n");
        String saved = Files.readString(load());
        assertFalse(config.IGNORE_HEADSHOTS.get());
        assertTrue(config.IGNORE_GUN_PERKS.get());
        // One bad element resets the whole rules list, even though its string entry is valid. The
        // valid ignoreGunPerks value is kept.
        assertEquals(DEFAULT_RULES, config.VEHICLE_DAMAGE_MODIFIER_RULES.get());
        // The corrected values are also written back to the file, not only used in memory.
        assertTrue(saved.contains("ignoreHeadshots = false") && saved.contains("replace|minecraft:arrow * 1000"), saved);
    }
}
