/*
 * Plugin entry point that keeps a static instance for other classes and wires up the handlers.
 * Registration loads the config before the TPS task starts, because every run of that task reads
 * it.
 */
package zaldevo.clients.blazenetwork.tpshutdown;

import lombok.Getter;

import org.bukkit.Bukkit;

import zaldevo.clients.blazenetwork.config.PluginConfig;
import zaldevo.clients.blazenetwork.handler.ConfigHandler;
import zaldevo.clients.blazenetwork.handler.TPSHandler;
import zaldevo.clients.blazenetwork.plugin.MinecraftPlugin;

@Getter
public class PluginMain extends MinecraftPlugin {
    @Getter
    private static PluginMain instance;
    private ConfigHandler configHandler;
    private TPSHandler tpsHandler;

    @Override
    public void registerHandlers() {
        this.configHandler = new ConfigHandler();
        this.configHandler.registerConfiguration(new PluginConfig());
        this.configHandler.loadConfigurations();

        this.tpsHandler = new TPSHandler();
        // The first check comes after 20 ticks and then every 20 ticks after that. The returned ID
        // is handed to the handler so it can cancel this task.
        int taskID = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, tpsHandler, 20, 20);
        this.tpsHandler.setTaskID(taskID);
    }

    @Override
    public void registerCommands() {

    }

    @Override
    public void registerEvents() {

    }

    @Override
    public void setInstance() {
        instance = this;
    }

    @Override
    public void onDisable() {

    }
}
