package org.bukkit.entity;

import java.util.Collection;

/**
 * Stand-in for an online player.
 */
public class Player {
    private final String name;
    private final Collection<Player> online;

    public Player(String name, Collection<Player> online) {
        this.name = name;
        this.online = online;
    }

    /**
     * Prints; Bukkit disconnects the player instead.
     */
    public void kickPlayer(String message) {
        online.remove(this);
        System.out.println(name + " was kicked: " + message);
    }
}
