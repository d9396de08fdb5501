package de.obbevio.coins.database;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.concurrent.Callable;

/**
 * Raw Callable, so call() returns Object and callers must cast the result to ResultSet.
 */
class QueryTask implements Callable {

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
    public Object call() {
        return executeQuery();
    }
}
