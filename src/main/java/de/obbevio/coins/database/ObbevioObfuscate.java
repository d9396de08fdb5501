/*
 * Stores coin balances in a MySQL table keyed by the player's UUID text, using one connection that
 * the constructor opens and close releases. Reads are submitted to a single-thread executor, and
 * the caller blocks on the result. Add, remove and set run on the caller's thread as upserts
 * through update. Every SQLException comes out as IllegalStateException.
 */
package de.obbevio.coins.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * The MySQL database of coin balances, one row per player UUID. A player with no row has 0 coins
 * and gets a row on the first change.
 */
public class ObbevioObfuscate {

    /**
     * One worker, so queued reads run in submission order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Connection connection;

    public ObbevioObfuscate(FileConfiguration config) {
        try {
            connection = DriverManager.getConnection("jdbc:mysql://" + config.getString("MySQL.host") + ":" + config.getString("MySQL.port") + "/" + config.getString("MySQL.database"), config.getString("MySQL.user"), config.getString("MySQL.password"));
            try (Statement statement = connection.createStatement()) {
                // The primary key is what lets the ON DUPLICATE KEY upserts below update a row
                // rather than add a second one.
                statement.executeUpdate("CREATE TABLE IF NOT EXISTS coins (uuid VARCHAR(36) PRIMARY KEY, coins INT NOT NULL)");
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    ResultSet c(PreparedStatement statement) {
        try {
            return statement.executeQuery();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The balance of the player.
     */
    public int b(UUID uuid) {
        // The result is read inside this block because closing the statement also closes its
        // ResultSet.
        try (PreparedStatement statement = connection.prepareStatement("SELECT coins FROM coins WHERE uuid = ?")) {
            statement.setString(1, uuid.toString());
            // get() blocks until the read is done; a failure inside the task arrives as
            // ExecutionException.
            ResultSet result = executor.submit(new QueryTask(this, statement)).get();
            // No row means 0.
            return result.next() ? result.getInt(1) : 0;
        } catch (SQLException | InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Adds the amount to the balance.
     */
    public void b(UUID uuid, int amount) {
        // A new UUID gets a row holding the amount; an existing row has the amount added, e.g. 5 +
        // 7 = 12.
        update("INSERT INTO coins (uuid, coins) VALUES (?, ?) ON DUPLICATE KEY UPDATE coins = coins + VALUES(coins)", uuid, amount);
    }

    /**
     * Removes the amount from the balance.
     */
    public void c(UUID uuid, int amount) {
        // Removing 2 from 5 stores 5 + (-2) = 3; with no row yet, -amount is inserted.
        b(uuid, -amount);
    }

    /**
     * Sets the balance.
     */
    public void a(UUID uuid, int amount) {
        update("INSERT INTO coins (uuid, coins) VALUES (?, ?) ON DUPLICATE KEY UPDATE coins = VALUES(coins)", uuid, amount);
    }

    private void update(String sql, UUID uuid, int amount) {
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            statement.setString(1, uuid.toString());
            statement.setInt(2, amount);
            statement.executeUpdate();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public void close() {
        // shutdown does not wait for queued reads before the connection is closed.
        executor.shutdown();
        try {
            connection.close();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
