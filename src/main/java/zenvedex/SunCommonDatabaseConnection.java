package zenvedex;

import java.awt.Component;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * <p>Title: CommonDatabaseConnection represents a connection to the backend RDBMS
 * database server</p>
 */
public class SunCommonDatabaseConnection implements CommonDatabaseConnectionInterface {

	private Connection dbconn = null;
	private String dbLogin_String= "jdbc:odbc:";
	private String dbDriverName_String= "sun.jdbc.odbc.JdbcOdbcDriver";
	private String dbname = "";
	private String username = "";
	private boolean isConnected = false;
	private Component dlg=null;
	// constructor
	/**
	 * Connect to database with specified database name, username and
	 * password. Errors are shown in a dialog and leave isConnected false.
	 *
	 * @param databaseName - Database name.
	 * @param userName - user name.
	 * @param password - password of the user.
	 * @param dlg - dialog for errror messages
	 */

	public SunCommonDatabaseConnection(String databaseName, String userName,
														 String password, Component dlg) {

		// Never throws: every failure is shown through GuiUt and leaves isConnected false. If
		// setAutoCommit fails after connecting, dbconn is still set.
		try {
			dbname = databaseName;
			username = userName;
			this.dlg=dlg;
			// always load the appropriate java jdbc driver class first
			Class.forName(dbDriverName_String);
			// now establish connection to database
			dbconn = DriverManager.getConnection(dbLogin_String + dbname, username,password);
			dbconn.setAutoCommit(true);
			isConnected = true;
		} catch(SQLException sqle) {
		    GuiUt.showSQLException(dlg, null,sqle);
			isConnected = false;
		} catch (ClassNotFoundException ex) {
		    GuiUt.showErrorDlg(dlg,ex.getMessage(), null);
			isConnected = false;
		}
		catch (Exception ex) {
		    GuiUt.showErrorDlg(dlg,ex.getMessage(), null);
			isConnected = false;
		}
	}

	/**
	 * Return the database connection.
	 * @return - return the database connection.
	 */
	 public Connection getDbConnection() {
		 // Null when the connection could not be opened.
		 return dbconn;
	 }

	/**
	 * Disconnect from the database, releasing connection and other database
	 * resources.
	 */
	 public void disconnect() {
		try {
       // With no connection this does nothing.
       if (dbconn != null) {
   			 dbconn.close();
		     isConnected = false;
	     }
		} catch(SQLException E) {
		    // Error code 5307 returns silently and leaves isConnected as it was; any other error
		    // is shown and marks the connection as still open.
		    if (E.getErrorCode() == 5307) {
		    	  return;
		    }
		    GuiUt.showSQLException(dlg, null,E);
		    isConnected = true;
		}
	 }

	    /**
	     * Set connection to autocommit or not to autocommit.
	     * @param autoCommit - true for commit, false for no autocommit.
	     */
		public void setAutoCommit(boolean autoCommit) {
			try {
			   // Precondition: a connection was opened. With dbconn null this throws
			   // NullPointerException, which is not caught here.
			   dbconn.setAutoCommit(autoCommit);
			} catch (SQLException sqle) {
			   GuiUt.showSQLException(dlg, null, sqle);
			}
		}

	    /**
	     * Return true if connected successfully.
  	   * @return - true if connected successfully.
	     */
		public boolean isConnected() {

				return (isConnected);
		}

	    /**
	     * Return database name.
       * @return - database name.
	     */
		 public String getDatabaseName() {
			 return dbname;
		 }

	    /**
   	    * Return user name.
	    * @return - user name.
	    */
		public String getUserName() {
			 return username;
		}
}
