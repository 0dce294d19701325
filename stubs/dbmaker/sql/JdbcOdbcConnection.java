/*
 * Stand-in for DBMaker's JDBC connection type (DBMaker can't be had here): the connection
 * JdbcOdbcDriver hands out, with DBMaker's connection options.
 */
package dbmaker.sql;

import java.sql.Connection;
import java.sql.SQLException;

public interface JdbcOdbcConnection extends Connection {
  void setOption(int option, int value) throws SQLException;

  /** Option 28 (identifier case) is 1: unquoted names are kept in upper case. */
  int getOptionInt(int option) throws SQLException;
}
