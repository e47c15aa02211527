/*
 * Mod entry point: the constructor registers config.SPEC as the COMMON config and registers
 * PlayerHeatEvent's static event handlers on the NeoForge game event bus.
 */
package com.minelio.sbwconfigure;

import com.minelio.sbwconfigure.event.PlayerHeatEvent;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

@Mod(sbwconfigure.MODID)
public class sbwconfigure {
    public static final String MODID = "sbwconfigure";

    public sbwconfigure(ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.COMMON, config.SPEC);
        NeoForge.EVENT_BUS.register(PlayerHeatEvent.class);
    }
}
