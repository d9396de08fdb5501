// Stand-in for the Minecraft server: loads the plug-in named by plugin.yml, lets players join and quit,
// and passes typed commands on; a command that throws gets an internal error reply. Every message a
// sender gets is printed as "[<name>] <message>".
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer {

    public static final Sender console = new Sender("console", Set.of());
    private static JavaPlugin plugin;

    private StandInServer() {
    }

    /** Creates the plug-in's main class as plugin.yml names it; it is not enabled yet. */
    public static JavaPlugin load() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml"));
        System.out.println("[server] Loading " + description.get("name") + " v" + description.get("version"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        return plugin;
    }

    public static OnlinePlayer join(String name, String... permissions) {
        OnlinePlayer player = new OnlinePlayer(name, Set.of(permissions));
        Bukkit.players.put(name.toLowerCase(Locale.ROOT), player);
        return player;
    }

    public static void quit(String name) {
        Bukkit.players.remove(name.toLowerCase(Locale.ROOT));
    }

    /** The sender types a command line such as "/coins Alex". */
    public static void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        String label = words[0].startsWith("/") ? words[0].substring(1) : words[0];
        PluginCommand command = plugin.getCommand(label.toLowerCase(Locale.ROOT));
        if (command == null) {
            sender.sendMessage("Unknown command: /" + label);
        } else {
            try {
                command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
            } catch (RuntimeException e) {
                e.printStackTrace();
                sender.sendMessage("An internal error occurred while attempting to perform this command");
            }
        }
    }

    /**
     * Reads lines until the input ends: "join <name> [permission ...]", "quit <name>",
     * "<name> /<command> [args ...]" or "console /<command> [args ...]".
     */
    public static void main(String[] args) throws Exception {
        load().onEnable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" +", 2);
            if (words.length < 2) {
                continue;
            }
            Player player = Bukkit.getPlayer(words[0]);
            if (words[0].equals("join")) {
                String[] names = words[1].split(" +");
                join(names[0], Arrays.copyOfRange(names, 1, names.length));
            } else if (words[0].equals("quit")) {
                quit(words[1]);
            } else if (words[0].equals("console")) {
                dispatch(console, words[1]);
            } else if (player == null) {
                System.out.println("[server] " + words[0] + " is not online");
            } else {
                dispatch(player, words[1]);
            }
        }
        plugin.onDisable();
    }

    public static class Sender implements CommandSender {

        /** Every message this sender got, oldest first. */
        public final List<String> messages = new ArrayList<>();
        private final String name;
        private final Set<String> permissions;

        Sender(String name, Set<String> permissions) {
            this.name = name;
            this.permissions = permissions;
        }

        @Override
        public void sendMessage(String message) {
            messages.add(message);
            System.out.println("[" + name + "] " + message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return permissions.contains(permission);
        }

        @Override
        public String getName() {
            return name;
        }
    }

    public static class OnlinePlayer extends Sender implements Player {

        OnlinePlayer(String name, Set<String> permissions) {
            super(name, permissions);
        }

        /** Derived from the name, so a name keeps its balance from run to run. */
        @Override
        public UUID getUniqueId() {
            return UUID.nameUUIDFromBytes(getName().getBytes(StandardCharsets.UTF_8));
        }
    }
}
