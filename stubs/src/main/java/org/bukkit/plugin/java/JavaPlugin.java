package org.bukkit.plugin.java;

import java.io.File;

/**
 * Stand-in for Bukkit's plugin base class.
 */
public abstract class JavaPlugin {
    private File dataFolder;

    public File getDataFolder() {
        return dataFolder;
    }

    /**
     * Bukkit's JavaPlugin has no public setter.
     */
    public void setDataFolder(File dataFolder) {
        this.dataFolder = dataFolder;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
