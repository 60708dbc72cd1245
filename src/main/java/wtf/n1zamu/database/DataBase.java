/*
 * Lifecycle contract for a storage backend: connect opens it, disconnect releases it.
 */
package wtf.n1zamu.database;

public interface DataBase {
    void connect();
    void disconnect();
}
