package com.minelio.sbwconfigure;

import com.atsuishio.superbwarfare.event.GunEventHandler;

import host.HostMixinService;

import java.nio.file.Files;

import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Plays the host before any test class is loaded: boots Mixin, loads the mod as the mod loader
 * would and registers the gun mod's tick handler.
 */
public class HostSession implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            HostMixinService.boot();
            new sbwconfigure(new ModContainer(sbwconfigure.MODID, Files.createTempDirectory("config")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        NeoForge.EVENT_BUS.register(GunEventHandler.class);
    }
}
