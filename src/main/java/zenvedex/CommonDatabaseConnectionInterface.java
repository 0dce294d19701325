/*
 * Contract for a database connection holder: its JDBC Connection, connected state, auto-commit
 * switch, and the database and user names.
 */
package zenvedex;

import java.sql.Connection;

public interface CommonDatabaseConnectionInterface {
    public Connection getDbConnection();
    public void disconnect();
    public void setAutoCommit(boolean flag);
    public boolean isConnected();
    public String getDatabaseName();
    public String getUserName();
}
