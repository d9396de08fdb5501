// Stand-in for Bukkit's static server access: the online players and the plugin manager.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    /** Online players by lower-case name; StandInServer adds and removes them. */
    static final Map<String, Player> players = new LinkedHashMap<>();
    private static final PluginManager pluginManager = new PluginManager();

    private Bukkit() {
    }

    public static Player getPlayer(String name) {
        return players.get(name.toLowerCase(Locale.ROOT));
    }

    public static Player getPlayer(UUID id) {
        for (Player player : players.values()) {
            if (player.getUniqueId().equals(id)) {
                return player;
            }
        }
        return null;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }
}
