/*
 * Handles the removecoins command for players, mirroring the add command. It checks a config-named
 * permission and needs exactly a target name and an amount. For an online target and a positive
 * whole amount, it calls plugin.c().c with the target's UUID and that amount. It then messages the
 * people involved and fires a CoinsRemoveEvent, then a CoinsChangeEvent. Every rejection sends a
 * template from Messages.removeCoinsCommand with %prefix% filled and & turned into §.
 */
package de.obbevio.coins.commands;

import de.obbevio.coins.ObbevioObfuscate;
import de.obbevio.coins.events.CoinsChangeEvent;
import de.obbevio.coins.events.CoinsRemoveEvent;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RemoveCoinsCommand implements CommandExecutor {

    private ObbevioObfuscate plugin;

    /**
     * Binds this executor to removecoins; getCommand returns null if the command is not declared
     * for the plugin, and the chained call then throws.
     */
    public RemoveCoinsCommand(ObbevioObfuscate plugin) {
        this.plugin = plugin;
        plugin.getCommand("removecoins").setExecutor(this);
    }


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;

            if (player.hasPermission(ObbevioObfuscate.d().getConfig().getString("Permission.removeCoinsCommand"))) {
                if (args.length == 2) {
                    // Lookup covers online players only; null leads to the targetIsNotOnline
                    // reply.
                    Player target = Bukkit.getPlayer(args[0]);

                    try  {

                        if (target != null) {

                            // Any string Integer.parseInt accepts passes: "7" and "+7" pass, while
                            // "x", "1.5" and "9999999999" get coinsAreNotNumeric. "-7" and "0"
                            // pass here and fail the next check.
                            if (isNumeric(args[1])) {

                                int amount = Integer.parseInt(args[1]);

                                // Zero or negative amounts get amountUnderNull, so plugin.c().c
                                // never sees them.
                                if (amount > 0) {

                                    // Both events carry the raw positive amount and false; the
                                    // change event does not carry a negative sign for a removal.
                                    CoinsRemoveEvent removeCoinsEvent = new CoinsRemoveEvent(target.getUniqueId(), amount, false);
                                    CoinsChangeEvent coinsEvent = new CoinsChangeEvent(target.getUniqueId(), amount, false);

                                    // Compares object references; for a player targeting
                                    // themselves only the targetGetsCoinsRemoved message is sent.
                                    if (target != player) {

                                        plugin.c().c(target.getUniqueId(), amount);
                                        // Placeholders are substituted before the & to § step, so
                                        // "&c-%coins%" with amount 3 becomes "§c-3".
                                        player.sendMessage(ObbevioObfuscate.d().getConfig().getString("Messages.removeCoinsCommand.commandSenderRemovesCoins").replaceAll("%prefix%", ObbevioObfuscate.d().ObbevioObfuscate()).replaceAll("%target%", target.getName()).replaceAll("%coins%", String.valueOf(amount)).replaceAll("&", "§"));
                                        target.sendMessage(ObbevioObfuscate.d().getConfig().getString("Messages.removeCoinsCommand.targetGetsCoinsRemoved").replaceAll("%prefix%", ObbevioObfuscate.d().ObbevioObfuscate()).replaceAll("%coins%", String.valueOf(amount)).replaceAll("&", "§"));

                                        // The events go out after plugin.c().c and both messages,
                                        // removal event first, then the change event.
                                        Bukkit.getPluginManager().callEvent(removeCoinsEvent);
                                        Bukkit.getPluginManager().callEvent(coinsEvent);

                                    } else {
                                        // Here the message precedes the plugin.c().c call, whereas
                                        // the other branch calls it first.
                                        target.sendMessage(ObbevioObfuscate.d().getConfig().getString("Messages.removeCoinsCommand.targetGetsCoinsRemoved").replaceAll("%prefix%", ObbevioObfuscate.d().ObbevioObfuscate()).replaceAll("%coins%", String.valueOf(amount)).replaceAll("&", "§"));
                                        plugin.c().c(target.getUniqueId(), amount);

                                        Bukkit.getPluginManager().callEvent(removeCoinsEvent);
                                        Bukkit.getPluginManager().callEvent(coinsEvent);
                                    }

                                } else  {
                                    player.sendMessage(ObbevioObfuscate.d().getConfig().getString("Messages.removeCoinsCommand.amountUnderNull").replaceAll("%prefix%", ObbevioObfuscate.d().ObbevioObfuscate()).replaceAll("&", "§"));
                                }

                            } else {
                                player.sendMessage(ObbevioObfuscate.d().getConfig().getString("Messages.removeCoinsCommand.coinsAreNotNumeric").replaceAll("%prefix%", ObbevioObfuscate.d().ObbevioObfuscate()).replaceAll("&", "§"));
                            }

                        } else {
                            // %target% is inserted after the colour conversion, so an & the sender
                            // typed in the name stays an &.
                            player.sendMessage(ObbevioObfuscate.d().getConfig().getString("Messages.removeCoinsCommand.targetIsNotOnline").replaceAll("%prefix%", ObbevioObfuscate.d().ObbevioObfuscate()).replaceAll("&", "§").replace("%target%", args[0]));
                        }

                    } catch (NumberFormatException e) {
                        player.sendMessage(ObbevioObfuscate.d().getConfig().getString("Messages.removeCoinsCommand.coinsAreNotNumeric").replaceAll("%prefix%", ObbevioObfuscate.d().ObbevioObfuscate()).replaceAll("&", "§"));
                    }

                } else {
                    player.sendMessage(ObbevioObfuscate.d().getConfig().getString("Messages.removeCoinsCommand.usage").replaceAll("%prefix%", ObbevioObfuscate.d().ObbevioObfuscate()).replaceAll("&", "§"));
                }
            } else {
                player.sendMessage(ObbevioObfuscate.d().a());
            }
        } else {
            // Non-players get no reply. Every path returns true, so Bukkit sends no usage text.
            return true;
        }
        return true;
    }

    /**
     * Mirrors the check in onCommand's parse: true only when Integer.parseInt succeeds, which
     * rules out empty input, decimals and values outside int range.
     */
    private boolean isNumeric(String str) {
        try {
            Integer.parseInt(str);
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
