// Stand-in for Bukkit's PluginCommand: a command declared in plugin.yml, handed to its executor.
// When the executor returns false, the sender gets the usage, "/<name>" as none is declared.
package org.bukkit.command;

public class PluginCommand extends Command {

    private final String name;
    private CommandExecutor executor;

    public PluginCommand(String name) {
        this.name = name;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        boolean success = executor.onCommand(sender, this, label, args);
        if (!success) {
            sender.sendMessage("/" + name);
        }
        return success;
    }
}
