/*
 * Stand-in for DBMaker's JDBC BLOB type (DBMaker can't be had here). A NULL BLOB is a
 * JdbcOdbcBlob whose length() is -1.
 */
package dbmaker.sql;

import java.sql.Blob;
import java.sql.SQLException;

public interface JdbcOdbcBlob extends Blob {
  void close() throws SQLException;
}
