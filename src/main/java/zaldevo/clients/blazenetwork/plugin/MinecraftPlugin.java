package zaldevo.clients.blazenetwork.plugin;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class MinecraftPlugin extends JavaPlugin {
    public abstract void registerHandlers();

    public abstract void registerCommands();

    public abstract void registerEvents();

    public abstract void setInstance();

    @Override
    public void onEnable() {
        // The instance is set first, because the handlers reach the plugin through it.
        setInstance();
        registerHandlers();
        registerCommands();
        registerEvents();
    }
}
