/*
 * Stand-in for DBMaker's JDBC driver (DBMaker can't be had here): it takes jdbc:dbmaker:NAME;...
 * URLs and hands the SQL work to an H2 database kept in the DB_DBDIR of the dmconfig.ini section
 * NAME. On connect it makes DBMaker's catalog that the tools read: SYSTEM.SYSINFO(ID, INFO, VALUE),
 * GETSYSINFO('DBDIR') and SYSAUTHUSER(USER_NAME, DBA, RESOURCE), found without a schema prefix.
 * Connections, statements and result sets are proxies over H2's that give DBMaker's types.
 */
package dbmaker.sql;

import zenvedex.JdmConfig;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

public class JdbcOdbcDriver implements Driver {
  private static final String PREFIX = "jdbc:dbmaker:";

  static {
    try {
      DriverManager.registerDriver(new JdbcOdbcDriver());
    } catch (SQLException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  public boolean acceptsURL(String url) {
    return url != null && url.startsWith(PREFIX);
  }

  public Connection connect(String url, Properties info) throws SQLException {
    if (!acceptsURL(url))
      return null;
    String name = url.substring(PREFIX.length()).split(";")[0];
    JdmConfig config = new JdmConfig();
    if (config.fileOpen(JdmConfig.CONFIG_FILE, name, "r") != 0)
      throw new SQLException("Database " + name + " is not defined in " + JdmConfig.CONFIG_FILE, "08001");
    String dbdir = (String) config.getPara("DB_DBDIR", 4096);
    config.fileClose();
    File path = new File(dbdir == null ? "" : dbdir, name);
    Connection conn = new org.h2.Driver().connect("jdbc:h2:" + path.getAbsolutePath(), info);
    createCatalog(conn);
    Map<Integer, Integer> options = new HashMap<Integer, Integer>();
    options.put(28, 1);
    return (Connection) wrap(JdbcOdbcConnection.class, conn, options);
  }

  private static void createCatalog(Connection conn) throws SQLException {
    try (Statement stmt = conn.createStatement()) {
      if (!conn.getMetaData().getTables(null, "SYSTEM", "SYSINFO", null).next()) {
        stmt.execute("CREATE SCHEMA SYSTEM");
        stmt.execute("CREATE TABLE SYSTEM.SYSINFO(ID INT PRIMARY KEY, INFO VARCHAR(32), VALUE VARCHAR(256))");
        stmt.execute("INSERT INTO SYSTEM.SYSINFO VALUES(1, 'VERSION', '5.4'), (2, 'FILE_VERSION', '5.4')");
        stmt.execute("CREATE VIEW SYSTEM.SYSAUTHUSER AS SELECT NAME USER_NAME, ADMIN = 'true' DBA,"
            + " ADMIN = 'true' RESOURCE FROM INFORMATION_SCHEMA.USERS");
        stmt.execute("CREATE ALIAS SYSTEM.GETSYSINFO FOR \"dbmaker.sql.JdbcOdbcDriver.getSysInfo\"");
        stmt.execute("GRANT SELECT ON SYSTEM.SYSINFO TO PUBLIC");
        stmt.execute("GRANT SELECT ON SYSTEM.SYSAUTHUSER TO PUBLIC");
      }
      stmt.execute("SET SCHEMA_SEARCH_PATH PUBLIC, SYSTEM");
    }
  }

  /** GETSYSINFO('DBDIR'): the directory of the database's files. */
  public static String getSysInfo(Connection conn, String key) throws SQLException {
    try (ResultSet rs = conn.createStatement().executeQuery("SELECT DATABASE_PATH()")) {
      rs.next();
      return "DBDIR".equalsIgnoreCase(key) ? new File(rs.getString(1)).getParent() : null;
    }
  }

  static Object wrap(Class<?> type, Object target, Map<Integer, Integer> options) {
    return Proxy.newProxyInstance(JdbcOdbcDriver.class.getClassLoader(), new Class<?>[] {type},
        new Handler(target, options));
  }

  /** Hands each call to H2, giving statements, result sets and LOBs as DBMaker's types. */
  private static class Handler implements InvocationHandler {
    private final Object target;
    private final Map<Integer, Integer> options;

    Handler(Object target, Map<Integer, Integer> options) {
      this.target = target;
      this.options = options;
    }

    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
      String name = m.getName();
      if (target == null) // a NULL BLOB
        return name.equals("length") ? Long.valueOf(-1) : null;
      if (name.equals("setOption")) {
        options.put((Integer) args[0], (Integer) args[1]);
        return null;
      }
      if (name.equals("getOptionInt")) {
        Integer value = options.get(args[0]);
        return value == null ? 0 : value;
      }
      if (name.equals("close") && target instanceof Blob) {
        ((Blob) target).free();
        return null;
      }
      Object result;
      try {
        result = m.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      Class<?> type = m.getReturnType();
      if (result != null && (type == Statement.class || type == PreparedStatement.class
          || type == CallableStatement.class || type == ResultSet.class))
        return wrap(type, result, options);
      if (type == Blob.class)
        return wrap(JdbcOdbcBlob.class, result, options);
      if (type == Clob.class && result != null)
        return wrap(JdbcOdbcClob.class, result, options);
      if (type == InputStream.class && result != null) // DBMaker gives LOB streams whole
        try (InputStream in = (InputStream) result) {
          return new ByteArrayInputStream(in.readAllBytes());
        }
      return result;
    }
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
    return new DriverPropertyInfo[0];
  }

  public int getMajorVersion() {
    return 5;
  }

  public int getMinorVersion() {
    return 4;
  }

  public boolean jdbcCompliant() {
    return false;
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException {
    throw new SQLFeatureNotSupportedException();
  }
}
