package de.obbevio.coins;

import de.obbevio.coins.commands.AddCoinsCommand;
import de.obbevio.coins.commands.CoinsCommand;
import de.obbevio.coins.commands.RemoveCoinsCommand;
import de.obbevio.coins.commands.SetCoinsCommand;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class, named as main in plugin.yml. Opens the database and hooks up the four
 * commands when enabled.
 */
public class ObbevioObfuscate extends JavaPlugin {

    private static ObbevioObfuscate plugin;
    private de.obbevio.coins.database.ObbevioObfuscate database;

    @Override
    public void onEnable() {
        plugin = this;
        saveDefaultConfig();
        database = new de.obbevio.coins.database.ObbevioObfuscate(getConfig());
        new CoinsCommand(this);
        new AddCoinsCommand(this);
        new RemoveCoinsCommand(this);
        new SetCoinsCommand(this);
    }

    @Override
    public void onDisable() {
        database.close();
    }

    /**
     * The enabled plug-in.
     */
    public static ObbevioObfuscate d() {
        return plugin;
    }

    /**
     * The coin database.
     */
    public de.obbevio.coins.database.ObbevioObfuscate c() {
        return database;
    }

    /**
     * The prefix from config.yml, with colour codes translated.
     */
    public String ObbevioObfuscate() {
        return getConfig().getString("Prefix").replaceAll("&", "§");
    }

    /**
     * The no-permission message from config.yml, ready to send.
     */
    public String a() {
        return getConfig().getString("NoPermission").replaceAll("%prefix%", ObbevioObfuscate()).replaceAll("&", "§");
    }
}
