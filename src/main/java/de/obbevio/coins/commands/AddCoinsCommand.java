/*
 * Handles the addcoins command for players. It checks a permission node read from config and
 * expects exactly a target name and an amount. For an online target and a positive whole amount,
 * it calls plugin.c().b with the target's UUID and the amount. It then sends config-driven
 * messages and fires a CoinsAddEvent followed by a CoinsChangeEvent, both built before the
 * self/other branch. Each failure case gets its own message, with keys under
 * Messages.addCoinsCommand.
 */
package de.obbevio.coins.commands;

import de.obbevio.coins.ObbevioObfuscate;
import de.obbevio.coins.events.CoinsAddEvent;
import de.obbevio.coins.events.CoinsChangeEvent;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AddCoinsCommand implements CommandExecutor {

    private ObbevioObfuscate plugin;

    /**
     * Registers this object as executor, so addcoins must be declared for the plugin, or
     * getCommand returns null and construction fails.
     */
    public AddCoinsCommand(ObbevioObfuscate plugin) {
        this.plugin = plugin;
        plugin.getCommand("addcoins").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Non-players get no reply. Every path returns true, so Bukkit sends no usage text.
        if (sender instanceof Player) {
            Player player = (Player) sender;

            if (player.hasPermission(ObbevioObfuscate.d().getConfig().getString("Permission.addCoinsCommand"))) {
                if (args.length == 2) {
                    // Bukkit.getPlayer finds online players only, so an offline name gives null
                    // and the targetIsNotOnline reply below.
                    Player target = Bukkit.getPlayer(args[0]);
                    try  {

                        if (target != null) {
                            // The value is validated before parsing: "abc" or "3000000000" (beyond
                            // int range) fail here and get coinsAreNotNumeric. "-3" and "0" pass
                            // here and are turned away by the amount check.
                            if (isNumeric(args[1])) {

                                int amount = Integer.parseInt(args[1]);

                                // Zero and negatives go to amountUnderNull, so plugin.c().b is
                                // only ever called with a positive amount.
                                if (amount > 0) {

                                    CoinsAddEvent addEvent = new CoinsAddEvent(target.getUniqueId(), amount, false);
                                    CoinsChangeEvent coinsEvent = new CoinsChangeEvent(target.getUniqueId(), amount, false);

                                    // A reference comparison with the sender; when both are the
                                    // same player only the gain message is sent, with no sender
                                    // confirmation.
                                    if (target != player) {

                                            plugin.c().b(target.getUniqueId(), amount);
                                            // Placeholders are filled before & becomes §, so a
                                            // template "&a%coins%" with amount 5 ends up as "§a5".
                                            player.sendMessage(ObbevioObfuscate.d().getConfig().getString("Messages.addCoinsCommand.commandSenderGivesCoins").replaceAll("%prefix%", ObbevioObfuscate.d().ObbevioObfuscate()).replaceAll("%target%", target.getName()).replaceAll("%coins%", String.valueOf(amount)).replaceAll("&", "§"));
                                            target.sendMessage(ObbevioObfuscate.d().getConfig().getString("Messages.addCoinsCommand.targetGainsCoins").replaceAll("%prefix%", ObbevioObfuscate.d().ObbevioObfuscate()).replaceAll("%coins%", String.valueOf(amount)).replaceAll("&", "§"));

                                            // Both events are dispatched only after plugin.c().b
                                            // has run and the messages are out, the add event
                                            // first and then the change event.
                                            Bukkit.getPluginManager().callEvent(addEvent);
                                            Bukkit.getPluginManager().callEvent(coinsEvent);

                                        } else {
                                        // In the self case the message is sent before plugin.c().b
                                        // runs, the reverse of the order in the other branch.
                                        target.sendMessage(ObbevioObfuscate.d().getConfig().getString("Messages.addCoinsCommand.targetGainsCoins").replaceAll("%prefix%", ObbevioObfuscate.d().ObbevioObfuscate()).replaceAll("%coins%", String.valueOf(amount)).replaceAll("&", "§"));
                                        plugin.c().b(target.getUniqueId(), amount);

                                        Bukkit.getPluginManager().callEvent(addEvent);
                                        Bukkit.getPluginManager().callEvent(coinsEvent);
                                    }
                                } else  {
                                    player.sendMessage(ObbevioObfuscate.d().getConfig().getString("Messages.addCoinsCommand.amountUnderNull").replaceAll("%prefix%", ObbevioObfuscate.d().ObbevioObfuscate()).replaceAll("&", "§"));
                                }

                            } else {
                                player.sendMessage(ObbevioObfuscate.d().getConfig().getString("Messages.addCoinsCommand.coinsAreNotNumeric").replaceAll("%prefix%", ObbevioObfuscate.d().ObbevioObfuscate()).replaceAll("&", "§"));
                            }
                        } else {
                            // %target% is filled after the & to § step, so an & inside the typed
                            // name is shown as typed.
                            player.sendMessage(ObbevioObfuscate.d().getConfig().getString("Messages.addCoinsCommand.targetIsNotOnline").replaceAll("%prefix%", ObbevioObfuscate.d().ObbevioObfuscate()).replaceAll("&", "§").replace("%target%", args[0]));
                        }

                    } catch (NumberFormatException e) {
                        player.sendMessage(ObbevioObfuscate.d().getConfig().getString("Messages.addCoinsCommand.coinsAreNotNumeric").replaceAll("%prefix%", ObbevioObfuscate.d().ObbevioObfuscate()).replaceAll("&", "§"));
                    }
                } else {
                    player.sendMessage(ObbevioObfuscate.d().getConfig().getString("Messages.addCoinsCommand.usage").replaceAll("%prefix%", ObbevioObfuscate.d().ObbevioObfuscate()).replaceAll("&", "§"));
                }
            } else {
                player.sendMessage(ObbevioObfuscate.d().a());
            }
        } else {
            return true;
        }
        return true;
    }

    /**
     * True exactly when Integer.parseInt accepts the string, so "+5" counts, while an empty
     * string, "2.5" or a value outside int range does not.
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
