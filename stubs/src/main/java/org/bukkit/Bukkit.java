package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for Bukkit's static entry point to the one stand-in server.
 */
public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }

    /**
     * Only prints; Bukkit also messages every online player.
     */
    public static void broadcastMessage(String message) {
        System.out.println(message);
    }

    public static Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(server.players);
    }

    public static void shutdown() {
        server.shutdown();
    }
}
