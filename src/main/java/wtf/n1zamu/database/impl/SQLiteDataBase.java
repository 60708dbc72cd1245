/*
 * Opens one SQLite connection to data.db and makes sure the chests table exists as soon as the
 * object is built. The same connection is handed out through getConnection to every caller, so
 * closing it affects all of them.
 */
package wtf.n1zamu.database.impl;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import lombok.SneakyThrows;
import org.intellij.lang.annotations.Language;

import wtf.n1zamu.NPvpChest;
import wtf.n1zamu.database.DataBase;

public class SQLiteDataBase implements DataBase {

    private final NPvpChest plugin = NPvpChest.getPlugin(NPvpChest.class);
    private final File dataBaseFile = new File(plugin.getDataFolder(), "data.db");
    private final Connection connection;

    @SneakyThrows
    public SQLiteDataBase() {
        // createNewFile does not create the plugin folder, so if that folder is missing this
        // throws, and @SneakyThrows rethrows the exception unchecked out of the constructor.
        if (!dataBaseFile.exists()) dataBaseFile.createNewFile();
        connection = DriverManager.getConnection("jdbc:sqlite:plugins/NPvpChest/data.db");
        connect();
    }

    @SneakyThrows
    @Override
    public void connect() {
        @Language("SQLite")
        String createSQL = "CREATE TABLE IF NOT EXISTS chests(type TEXT NOT NULL, world TEXT NOT NULL, x INTEGER, y INTEGER, z INTEGER,number INTEGER);";
        final Statement statement = connection.createStatement();
        // IF NOT EXISTS makes repeated calls harmless, which matters because both this constructor
        // and ChestManager call connect.
        statement.executeUpdate(createSQL);
        statement.close();
    }

    @SneakyThrows
    @Override
    public void disconnect() {
        // After this, the connection returned by getConnection is closed for every holder.
        connection.close();
    }

    public Connection getConnection() {
        return connection;
    }

}
