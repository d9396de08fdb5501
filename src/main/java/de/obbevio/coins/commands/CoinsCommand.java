/*
 * Reports coin balances using plugin.c().b on a player's UUID. A player normally sees their own
 * balance. With the node named at Permission.seeOtherCoinsCommand, a player may instead name one
 * online player and see theirs. The console must name a player and gets the same
 * seeOtherPlayerCoins or targetIsNotOnline replies, or a fixed usage line when no name is given.
 */
package de.obbevio.coins.commands;

import de.obbevio.coins.ObbevioObfuscate;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CoinsCommand implements CommandExecutor {

    private ObbevioObfuscate plugin;

    public CoinsCommand(ObbevioObfuscate plugin) {
        this.plugin = plugin;
        plugin.getCommand("coins").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) { //Player executes the command
            Player player = (Player) sender;
            // Fetched on every player call before any checks, even when the reply ends up showing
            // another player's balance.
            int coins = plugin.c().b(player.getUniqueId());
            if (sender.hasPermission(ObbevioObfuscate.d().getConfig().getString("Permission.seeOtherCoinsCommand"))) {
                // Only exactly one argument asks for another player; none, or two and more, fall
                // back to the sender's own balance.
                if (args.length == 1) {
                    Player target = Bukkit.getPlayer(args[0]);

                    if (target != null) {
                        int targetCoins = plugin.c().b(target.getUniqueId());
                        sender.sendMessage(ObbevioObfuscate.d().getConfig().getString("Messages.coinsCommand.seeOtherPlayerCoins").replaceAll("%prefix%", ObbevioObfuscate.d().ObbevioObfuscate()).replaceAll("%target%", target.getName()).replaceAll("%coins%", String.valueOf(targetCoins)).replaceAll("&", "§"));
                    } else {
                        // %target% is filled after & becomes §, so the typed name is inserted as
                        // is.
                        sender.sendMessage(ObbevioObfuscate.d().getConfig().getString("Messages.coinsCommand.targetIsNotOnline").replaceAll("%prefix%", ObbevioObfuscate.d().ObbevioObfuscate()).replaceAll("&", "§").replace("%target%", args[0]));
                    }
                } else {
                    sender.sendMessage(ObbevioObfuscate.d().getConfig().getString("Messages.coinsCommand.standardMessage").replaceAll("%prefix%", ObbevioObfuscate.d().ObbevioObfuscate()).replaceAll("&", "§").replaceAll("%coins%", String.valueOf(coins)));
                }
            } else {
                // Without the permission any arguments are ignored and the sender simply sees
                // their own balance.
                sender.sendMessage(ObbevioObfuscate.d().getConfig().getString("Messages.coinsCommand.standardMessage").replaceAll("%prefix%", ObbevioObfuscate.d().ObbevioObfuscate()).replaceAll("&", "§").replaceAll("%coins%", String.valueOf(coins)));
            }

        } else  { //Console executes the command
            // For the console, arguments after the first are ignored, unlike the player path,
            // which needs exactly one.
            if (args.length >= 1) {
                Player player = Bukkit.getPlayer(args[0]);
                if (player != null) {
                    int coins = plugin.c().b(player.getUniqueId());
                    sender.sendMessage(ObbevioObfuscate.d().getConfig().getString("Messages.coinsCommand.seeOtherPlayerCoins").replaceAll("%prefix%", ObbevioObfuscate.d().ObbevioObfuscate()).replaceAll("%target%", player.getName()).replaceAll("%coins%", String.valueOf(coins)).replaceAll("&", "§"));
                }  else {
                    sender.sendMessage(ObbevioObfuscate.d().getConfig().getString("Messages.coinsCommand.targetIsNotOnline").replaceAll("%prefix%", ObbevioObfuscate.d().ObbevioObfuscate()).replaceAll("&", "§").replace("%target%", args[0]));
                }
            } else {
                sender.sendMessage(ObbevioObfuscate.d().ObbevioObfuscate() + "§7Usage: /coins <Player>");
            }
        }

        // Always true, so Bukkit sends no usage line after the reply.
        return true;
    }

}
