/*
 * Holds the plugin's settings: the TPS level that triggers a restart and the two broadcast texts,
 * with the field initializers serving as defaults. The live instance is fetched from the plugin's
 * config handler by the filename named in the class annotation.
 */
package zaldevo.clients.blazenetwork.config;

import lombok.Data;
import lombok.EqualsAndHashCode;

import zaldevo.clients.blazenetwork.plugin.MinecraftConfig;
import zaldevo.clients.blazenetwork.plugin.MinecraftConfigData;
import zaldevo.clients.blazenetwork.tpshutdown.PluginMain;

@EqualsAndHashCode(callSuper = true)
@Data
@MinecraftConfigData(configFilename = "config")
public class PluginConfig extends MinecraftConfig {
    private double tpsRestart = 18;
    private String restartMessageMinutes = "§bServer is restarting due to lag in %s minutes.";
    private String restartMessage = "§bServer is restarting due to lag.";

    public PluginConfig() {
        super("config");
    }

    /**
     * Fetch the instance of the config.
     *
     * @return the config instance
     */
    public static PluginConfig getConfig() {
        // The lookup key comes from the annotation, so it must match the name passed to the
        // constructor.
        return (PluginConfig) PluginMain.getInstance().getConfigHandler().getConfig(PluginConfig.class.getAnnotation(MinecraftConfigData.class).configFilename());
    }

    @Override
    public MinecraftConfig getSampleConfig() {
        return new PluginConfig();
    }
}
