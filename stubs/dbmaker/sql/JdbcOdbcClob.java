/*
 * Stand-in for DBMaker's JDBC CLOB type (DBMaker can't be had here).
 */
package dbmaker.sql;

import java.sql.Clob;

public interface JdbcOdbcClob extends Clob {
}
