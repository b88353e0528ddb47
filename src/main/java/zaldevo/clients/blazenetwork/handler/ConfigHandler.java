/*
 * Configurations are found by name; loadConfigurations swaps each one for an object parsed from
 * <name>.json in PluginMain's data folder, writing the sample there first if the file is absent,
 * and saveConfiguration writes one back as JSON.
 */
package zaldevo.clients.blazenetwork.handler;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import lombok.SneakyThrows;

import zaldevo.clients.blazenetwork.plugin.MinecraftConfig;
import zaldevo.clients.blazenetwork.tpshutdown.PluginMain;

/**
 * Keeps each configuration in the JSON file named after it in the data folder.
 */
public class ConfigHandler {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private final Map<String, MinecraftConfig> configurations = new HashMap<>();

    public void registerConfiguration(MinecraftConfig config) {
        // A duplicate name replaces the earlier entry.
        configurations.put(config.getConfigName(), config);
    }

    /**
     * Replaces each configuration with one read from its file, written from the sample if missing.
     */
    public void loadConfigurations() {
        // Entries become new objects, so ones fetched earlier keep their old values.
        configurations.replaceAll((name, config) -> loadConfiguration(config));
    }

    public MinecraftConfig getConfig(String configName) {
        return configurations.get(configName);
    }

    @SneakyThrows
    public void saveConfiguration(MinecraftConfig config) {
        Files.createDirectories(getPath(config).getParent());
        Files.writeString(getPath(config), GSON.toJson(config));
    }

    @SneakyThrows
    private MinecraftConfig loadConfiguration(MinecraftConfig config) {
        if (Files.notExists(getPath(config))) {
            saveConfiguration(config.getSampleConfig());
        }
        // Gson gives null for an empty file, which then replaces the entry.
        return GSON.fromJson(Files.readString(getPath(config)), config.getClass());
    }

    private Path getPath(MinecraftConfig config) {
        return PluginMain.getInstance().getDataFolder().toPath().resolve(config.getConfigName() + ".json");
    }
}
