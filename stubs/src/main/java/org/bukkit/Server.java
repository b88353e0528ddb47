package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for a Minecraft server, not the game: loads plugins and ticks their tasks.
 */
public class Server {
    final BukkitScheduler scheduler = new BukkitScheduler();
    final List<Player> players = new ArrayList<>();
    private final MinecraftServer console = new MinecraftServer() {};
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private boolean running = true;

    public Server(double[] recentTps, String... playerNames) {
        console.recentTps = recentTps;
        for (String name : playerNames) {
            players.add(new Player(name, players));
        }
        Bukkit.server = this;
    }

    /**
     * Args: the three recent TPS figures, then the online players' names.
     */
    public static void main(String[] args) throws Exception {
        double[] tps = Arrays.stream(args, 0, 3).mapToDouble(Double::parseDouble).toArray();
        Server server = new Server(tps, Arrays.copyOfRange(args, 3, args.length));
        File pluginsFolder = new File("plugins");
        for (File jar : pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"))) {
            server.loadPlugin(new URLClassLoader(new URL[]{jar.toURI().toURL()}), pluginsFolder);
        }
        while (server.running) {
            server.scheduler.tick();
            Thread.sleep(50);
        }
    }

    /**
     * Loads a plugin as a server does, from the plugin.yml that the class loader finds.
     */
    public void loadPlugin(ClassLoader classLoader, File pluginsFolder) throws Exception {
        Properties description = new Properties();
        try (InputStream in = classLoader.getResourceAsStream("plugin.yml")) {
            description.load(in);
        }
        Class<?> mainClass = classLoader.loadClass(description.getProperty("main"));
        JavaPlugin plugin = (JavaPlugin) mainClass.getConstructor().newInstance();
        plugin.setDataFolder(new File(pluginsFolder, description.getProperty("name")));
        plugins.add(plugin);
        plugin.onEnable();
    }

    public void shutdown() {
        plugins.forEach(JavaPlugin::onDisable);
        System.out.println("Server stopped.");
        running = false;
    }

    /**
     * A real server keeps its recent TPS on the superclass of its console's class.
     */
    private static class MinecraftServer {
        private double[] recentTps;
    }
}
