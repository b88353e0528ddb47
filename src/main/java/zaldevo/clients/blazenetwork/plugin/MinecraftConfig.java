/*
 * Base for config objects. Each one carries the name it is registered under and saves itself
 * through the plugin's config handler, and subclasses supply a default instance.
 */
package zaldevo.clients.blazenetwork.plugin;

import java.beans.ConstructorProperties;

import lombok.Getter;

import zaldevo.clients.blazenetwork.tpshutdown.PluginMain;

public abstract class MinecraftConfig {
    @Getter
    private transient String configName;

    public abstract MinecraftConfig getSampleConfig();

    public void saveConfig() {
        PluginMain.getInstance().getConfigHandler().saveConfiguration(this);
    }

    @ConstructorProperties({"configName"})
    public MinecraftConfig(String configName) {
        this.configName = configName;
    }
}
