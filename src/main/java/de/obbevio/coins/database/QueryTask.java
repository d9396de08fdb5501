package de.obbevio.coins.database;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.concurrent.Callable;

/**
 * Runs the statement's query on the database's executor.
 */
class QueryTask implements Callable<ResultSet> {

    final PreparedStatement statement;
    final ObbevioObfuscate database;

    QueryTask(ObbevioObfuscate database, PreparedStatement statement) {
        this.database = database;
        this.statement = statement;
    }

    public ResultSet executeQuery() {
        return database.c(statement);
    }

    @Override
    public ResultSet call() {
        return executeQuery();
    }
}
