/*
 * Lets a player with a permission named in config pass an online target's UUID and a non-negative
 * int amount to plugin.c().a. onCommand checks, in order, that the sender is a player, the
 * permission, exactly two arguments, that the target is online, that the amount parses and that it
 * is not negative. Each failed check gets its own config message. On success the players are told,
 * then a CoinsSetEvent and a CoinsChangeEvent are fired.
 */
package de.obbevio.coins.commands;

import static de.obbevio.coins.ObbevioObfuscate.d;

import de.obbevio.coins.ObbevioObfuscate;
import de.obbevio.coins.events.CoinsChangeEvent;
import de.obbevio.coins.events.CoinsSetEvent;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetCoinsCommand implements CommandExecutor {

	private ObbevioObfuscate plugin;

	public SetCoinsCommand(ObbevioObfuscate plugin) {
		this.plugin = plugin;
		// Binds this executor to setcoins; getCommand returns null when the plugin declares no
		// such command, so that declaration must exist.
		plugin.getCommand("setcoins").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Non-player senders such as the console get no reply; returning true stops Bukkit from
		// printing the usage text.
		if (!(sender instanceof Player)) return true;
		Player p = (Player) sender;
		Player target = args.length > 0 ? Bukkit.getPlayer(args[0]) : null;

		if (p.hasPermission(d().getConfig().getString("Permission.setCoinsCommand"))) {
			if (args.length == 2) {
				try {
					if (target != null) {
						// For "/setcoins Steve 250" the amount is 250 and 0 is also accepted. "-3"
						// parses and reaches the negative-amount message, while "abc" or
						// "3000000000" (beyond int range) fail here and get the not-numeric
						// message.
						if(isInteger(args[1])) {
						int amount = Integer.parseInt(args[1]);
						if (amount >= 0) {
							CoinsSetEvent setEvent = new CoinsSetEvent(target.getUniqueId(), amount, false);	
							CoinsChangeEvent coinsEvent = new CoinsChangeEvent(target.getUniqueId(), amount, false);
							// When the target is the sender, only the target message goes out, and
							// it is sent before the amount is passed on.
							if (target != p) {
								this.plugin.c().a(target.getUniqueId(), amount);
								p.sendMessage(d().getConfig().getString("Messages.setCoinsCommand.commandSenderSetCoins").replaceAll("%prefix%", d().ObbevioObfuscate()).replaceAll("%target%", target.getName()).replaceAll("%coins%", String.valueOf(amount)).replaceAll("&", "§"));
								target.sendMessage(d().getConfig().getString("Messages.setCoinsCommand.targetGetsCoinsSet").replaceAll("%prefix%", d().ObbevioObfuscate()).replaceAll("%coins%", String.valueOf(amount)).replaceAll("&", "§"));
								// Both events fire after the write, and their cancelled flag is
								// not read here afterwards.
								Bukkit.getPluginManager().callEvent(setEvent);
								Bukkit.getPluginManager().callEvent(coinsEvent);
							} else {
								target.sendMessage(d().getConfig().getString("Messages.setCoinsCommand.targetGetsCoinsSet").replaceAll("%prefix%", d().ObbevioObfuscate()).replaceAll("%coins%", String.valueOf(amount)).replaceAll("&", "§"));
								this.plugin.c().a(target.getUniqueId(), amount);	
								Bukkit.getPluginManager().callEvent(setEvent);
								Bukkit.getPluginManager().callEvent(coinsEvent);
							}
						} else {
							p.sendMessage(d().getConfig().getString("Messages.setCoinsCommand.amountUnderNull").replaceAll("%prefix%", d().ObbevioObfuscate()).replaceAll("&", "§"));
						}
					} else {
						p.sendMessage(d().getConfig().getString("Messages.setCoinsCommand.coinsAreNotNumeric").replaceAll("%prefix%", d().ObbevioObfuscate()).replaceAll("&", "§"));
					}
				} else {
                    p.sendMessage(d().getConfig().getString("Messages.setCoinsCommand.targetIsNotOnline").replaceAll("%prefix%", d().ObbevioObfuscate()).replaceAll("&", "§").replace("%target%", args[0]));
				}	
				} catch (NumberFormatException e) {
					p.sendMessage(d().getConfig().getString("Messages.setCoinsCommand.coinsAreNotNumeric").replaceAll("%prefix%", d().ObbevioObfuscate()).replaceAll("&", "§"));
				}			
			} else {
				p.sendMessage(d().getConfig().getString("Messages.setCoinsCommand.usage").replaceAll("%prefix%", d().ObbevioObfuscate()).replace("&", "§"));
			}
		} else {
            p.sendMessage(d().a());
		}
		return true;
	}

	private boolean isInteger(String string) {
		try {
			Integer.parseInt(string);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
