/*
 * Opens one JDBC connection to a named database through the driver's JdbcOdbcConnection class and
 * answers questions about it: connection state, user name, database directory, server and file
 * version, and DBA rights. The constructor does all the connecting and shows failures in a dialog
 * on the given component instead of throwing, so callers check isConnected before using
 * getDbConnection. getVersion loads the versions and directory on the first getFileVersion or
 * getDBMakerVersion call, and fields cache them after that.
 */
package zenvedex;

import zenvedex.locale.LocaleManager;

import dbmaker.sql.JdbcOdbcConnection;

import java.awt.Component;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class SyscomCommonDatabaseConnection implements CommonDatabaseConnectionInterface {

	private Connection dbconn = null;

	private final String dbLogin_String = "jdbc:dbmaker:";
	private final String dbDriverName_String = "dbmaker.sql.JdbcOdbcDriver";

	public String dbname = "";
	public String username = "";

	public boolean isConnected = false;
	private String db_dir = "";
	private Float fileversion = null;
	private Float version = null;

	public boolean isDBA = false;
	private Component dlg = null;
	public boolean isIDCAP = true;
	private boolean startDB = false;

	// c'tor
	public SyscomCommonDatabaseConnection(String databaseName,
			String userName, String password, Component dlg) {
		try {
			dbname = databaseName;
			this.dlg = dlg;
			Class.forName(dbDriverName_String);
			JdmConfig config = new JdmConfig();
			// Both modes are JVM-wide system properties read by the driver, so they are set before
			// getConnection; on a non-Windows terminal server START_DB is chosen and startDB is
			// recorded so disconnect can set its own mode.
			if(config.isTerminalServer(dbname)) {
				System.setProperty("DM_DRIVER_MODE", "SINGLE_USER");
				if (!GuiUt.isWindows()) {
					System.setProperty("DM_CONNECT_MODE", "START_DB");
					startDB = true;
				}
				else {
					System.setProperty("DM_CONNECT_MODE", "CONNECT_DB");
				}
			}
			else {
				System.setProperty("DM_DRIVER_MODE", "CLIENT_SERVER");
				System.setProperty("DM_CONNECT_MODE", "CONNECT_DB");
			}

			String errlcode = LocaleManager.getErrlcode();
			String conStr = dbLogin_String + dbname + ";errlcode="+ errlcode;
			dbconn = DriverManager.getConnection(conStr, userName, password);

			// Set Autocommit
			dbconn.setAutoCommit(true);
			// If the connection is not the driver's own class, the ClassCastException falls into
			// the generic catch below and the object stays unconnected.
			JdbcOdbcConnection jdbc = (JdbcOdbcConnection) dbconn;
			jdbc.setOption(1126, 2);
			jdbc.setOption(1136, 0);

			isConnected = true;

			// identifier case (ODBC SQL_IDENTIFIER_CASE); 1 means upper case
			isIDCAP = jdbc.getOptionInt(28) == 1;
			// Upper-casing keeps the stored name in the same case as the USER_NAME values that
			// isDBA queries.
			if(isIDCAP) {
				username = userName.toUpperCase();
			}
			else {
				username = userName;
			}
		} catch (SQLException sqle) {
			// All three catches report on dlg and leave isConnected false, and dbconn may still be
			// null, so check isConnected before using the connection.
			GuiUt.showSQLException(dlg, null, sqle);
			isConnected = false;
		} catch (ClassNotFoundException ex) {
			GuiUt.showErrorDlg(dlg, ex.getMessage(), null);
			isConnected = false;
		} catch (Exception ex) {
			GuiUt.showErrorDlg(dlg, ex.getMessage(), null);
			isConnected = false;
		}
	}

	/**
	 * Reads only the cache, so it is false until getFileVersion or getDBMakerVersion has run; the
	 * test is strict, so 3.5 gives false and 3.6 gives true.
	 */
	public boolean isFileVersionLater35() {
		if(fileversion != null && fileversion > 3.5f)
			return true;
		return false;
	}

	public boolean isVersionLaterOrEqual36() {
		if(version != null && version >= 3.6f)
			return true;
		return false;
	}

	/**
	 * Gives 0 when not connected or when getVersion could not fill the cache; otherwise only the
	 * first call queries the server.
	 */
	public float getFileVersion() {
		if(!isConnected)
			return 0;

		if(fileversion != null)
			return fileversion.floatValue();

		getVersion();
		if(fileversion != null)
			return fileversion.floatValue();
		return 0;
	}

	/**
	* get a float type of DBMaker version number (ex 3.7)
	*/
	public float getDBMakerVersion() {
		if(!isConnected)
			return 0;

		if(version != null)
			return version.floatValue();

		getVersion();
		if(version != null)
			return version.floatValue();
		return 0;
	}

	private void getVersion() {
		Statement stmt = null;
		ResultSet rs = null;

		try {
			JdmConfig config = new JdmConfig();
			config.fileOpen("dmconfig.ini", dbname, "r");
			db_dir = (String)config.getPara("DB_DBDIR", ZenveDexDef.CHAR_TYP);
			if(db_dir != null)
				db_dir = db_dir.trim();
			config.fileClose();

			stmt = dbconn.createStatement();
			// Rows are taken by position, not by INFO value: ordered by ID, the first is stored as
			// VERSION and the second as FILE_VERSION, so this relies on VERSION having the lower
			// ID.
			rs = stmt.executeQuery("SELECT VALUE FROM SYSTEM.SYSINFO WHERE INFO IN ('FILE_VERSION', 'VERSION') ORDER BY ID");
			if(rs.next()) {
				// VERSION
				version = new Float(rs.getString(1));
			}
			if(rs.next()) {
				// FILE_VERSION
				fileversion = new Float(rs.getString(1));
			}
			rs.close();

			// For 3.6 or later the server's own directory answer replaces the DB_DBDIR value read
			// from dmconfig.ini above.
			if(version >= 3.6f) { // 3.6 or 3.7 or later
				rs = stmt.executeQuery("SELECT GETSYSINFO('DBDIR') FROM SYSTEM.SYSINFO");
				if(rs.next()) {
					db_dir = rs.getString(1);
					if(db_dir != null)
						db_dir = db_dir.trim();
				}
				rs.close();
			}
		} catch (SQLException sqle) {
			GuiUt.showSQLException(dlg, null, sqle);
		}
		DbaObject.close(rs);
		DbaObject.close(stmt);
	}

	public java.sql.Connection getDbConnection() {
		return dbconn;
	}
	  public void disconnect() {
	    try {
	      if(dbconn != null) {
	    	  if(startDB) {
	    		  System.setProperty("DM_DISCONNECT_MODE", "TERMINATE_DB");
	    	  }
	        dbconn.close();
	        isConnected = false;
	      }
	    } catch (SQLException E) {
			// Error 5307 is ignored and leaves isConnected as it was; any other error is shown and
			// marks the object disconnected.
			if(E.getErrorCode() == 5307) {
			/* It's ok */
		} else {
			GuiUt.showSQLException(dlg, null, E);
			isConnected = false;
		}
	    }
	  }

	public void setDBDir(String db_dir) {
		if(db_dir != null)
			this.db_dir = db_dir.trim();
		else
			this.db_dir = db_dir;
	}
	public String getDBDir() {
		return db_dir;
	}

	/**
	 * Returns the DBA flag of the last matching row, true when no row matches, and false when the
	 * query fails.
	 */
	public boolean isDBA() {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		boolean b = true;

		try {
			stmt = dbconn.prepareStatement(
					"SELECT DBA FROM SYSAUTHUSER WHERE USER_NAME = ?");
			stmt.setString(1, username);
			rs = stmt.executeQuery();
			while(rs.next()) {
				b = rs.getBoolean(1);
			}
			DbaObject.close(rs);
			DbaObject.close(stmt);
		} catch (SQLException sqldbae) {
			DbaObject.close(rs);
			DbaObject.close(stmt);
			GuiUt.showSQLException(dlg, null, sqldbae);
			b = false;
		}
		return b;
	}

	public void setAutoCommit(boolean b) {
		try {
			dbconn.setAutoCommit(b);
		}
		catch(SQLException sqle) {
			GuiUt.showSQLException(dlg, null, sqle);
		}
	}

	public boolean isConnected() {
		return isConnected;
	}

	public String getDatabaseName() {
		return dbname;
	}

	public String getUserName() {
		return username;
	}
	
}
