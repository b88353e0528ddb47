/*
 * Watches server ticks per second and, once they drop to the configured level, runs a timed
 * restart countdown. The scheduler calls run repeatedly. Each call reads TPS by reflection into
 * the server internals and compares it with PluginConfig. On a hit, run cancels its own repeating
 * task by taskID, which the caller must set, and then schedules the broadcasts, the kicks and the
 * shutdown.
 */
package zaldevo.clients.blazenetwork.handler;

import java.lang.reflect.Field;

import lombok.Data;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;

import zaldevo.clients.blazenetwork.config.PluginConfig;
import zaldevo.clients.blazenetwork.tpshutdown.PluginMain;

/**
 * Obtain the server TPS data.
 */
@Data
public class TPSHandler implements Runnable {
    private static Object minecraftServer;
    private static Field recentTps;
    /**
     * ID of the repeating task that runs this handler. It is set after scheduling so that run can
     * cancel itself.
     */
    private int taskID;

    /**
     * Fetch the recent TPS from the server.
     *
     * @return an array containing the last 3 tps metrics.
     */
    public static double[] getRecentTps() {
        try {
            // The server object and the field are looked up once and kept in static fields for
            // later calls.
            if (minecraftServer == null) {
                Server server = Bukkit.getServer();
                Field consoleField = server.getClass().getDeclaredField("console");
                consoleField.setAccessible(true);
                minecraftServer = consoleField.get(server);
            }

            if (recentTps == null) {
                recentTps = minecraftServer.getClass().getSuperclass().getDeclaredField("recentTps");
                recentTps.setAccessible(true);
            }

            return (double[]) recentTps.get(minecraftServer);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            // When a lookup fails, every value reads 20, so with the default level of 18 no
            // restart starts.
            return new double[]{20.00, 20.00, 20.00};
        }
    }

    @Override
    public void run() {
        // Only the second of the three values is checked, and a value equal to the threshold
        // counts as lag.
        if (getRecentTps()[1] <= PluginConfig.getConfig().getTpsRestart()) {
            Bukkit.getScheduler().cancelTask(taskID);
            shutdown();
        }
    }

    /**
     * Shutdown the server.
     */
    public void shutdown() {
        String messageTime = ChatColor.translateAlternateColorCodes('&', PluginConfig.getConfig().getRestartMessageMinutes());
        String message = ChatColor.translateAlternateColorCodes('&', PluginConfig.getConfig().getRestartMessage());

        // Delays are in ticks, and 1200 ticks is one minute at 20 TPS, so under lag the countdown
        // takes longer. Minutes 5 to 1 are announced at 0, 1200, 2400, 3600 and 4800, the plain
        // message at 5800, kicks at 6000 and shutdown at 6200.
        Bukkit.broadcastMessage(String.format(messageTime, 5));
        Bukkit.getScheduler().scheduleSyncDelayedTask(PluginMain.getInstance(), () -> Bukkit.broadcastMessage(String.format(messageTime, 4)), 1200);
        Bukkit.getScheduler().scheduleSyncDelayedTask(PluginMain.getInstance(), () -> Bukkit.broadcastMessage(String.format(messageTime, 3)), 2400);
        Bukkit.getScheduler().scheduleSyncDelayedTask(PluginMain.getInstance(), () -> Bukkit.broadcastMessage(String.format(messageTime, 2)), 3600);
        Bukkit.getScheduler().scheduleSyncDelayedTask(PluginMain.getInstance(), () -> Bukkit.broadcastMessage(String.format(messageTime, 1)), 4800);
        Bukkit.getScheduler().scheduleSyncDelayedTask(PluginMain.getInstance(), () -> Bukkit.broadcastMessage(message), 5800);

        Bukkit.getScheduler().scheduleSyncDelayedTask(PluginMain.getInstance(), () -> {
            for (Player player : Bukkit.getOnlinePlayers()) {
                player.kickPlayer(message);
            }
        }, 6000);

        Bukkit.getScheduler().scheduleSyncDelayedTask(PluginMain.getInstance(), Bukkit::shutdown, 6200);
    }
}
