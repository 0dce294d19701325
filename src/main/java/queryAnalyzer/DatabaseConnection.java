/*
 * Opens and owns one JDBC connection to a named database through the dbmaker driver, choosing
 * driver and connect modes with JVM-wide system properties before connecting. Failures in the
 * constructor are shown to the user and leave isConnected false instead of throwing, so callers
 * must check that flag. After connecting it reads the server version, file version and database
 * directory. The version checks call getVersion again only while the cached value is still null.
 * disconnect, the user list and the identifier check all use the same stored connection.
 */
package queryAnalyzer;

import zenvedex.DbaObject;
import zenvedex.GuiUt;
import zenvedex.JdmConfig;
import zenvedex.ZenveDexDef;
import zenvedex.locale.LocaleManager;

import dbmaker.sql.JdbcOdbcConnection;

import java.awt.Component;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class DatabaseConnection
{
  private Connection  dbconn                = null;

  /**
   * Prefix of the connection URL; the constructor appends the database name and an errlcode
   * parameter.
   */
  private final String dbLogin_String      = "jdbc:dbmaker:";
  private final String dbDriverName_String = "dbmaker.sql.JdbcOdbcDriver";
  public    boolean isSecure        = true;

  public String       dbname        = "";
  public String       username      = "";
  public boolean      isConnected   = false;

  private String      db_dir        = "";
  private int         blob_frame_size = 0;
  /**
   * Null until getVersion reads a second row from the version query.
   */
  private Float fileversion = null;
  private Float version = null;
  public  boolean isIDCAP = true;
  /**
   * True only when a terminal-server database is opened on a system other than Windows, which
   * makes disconnect request TERMINATE_DB.
   */
  private boolean startDB= false;
  private Component dlg = null;

  public DatabaseConnection(String databaseName, String userName, String password, java.awt.Component dlg)
  {
    this.dlg = dlg;

    try
    {
      this.dbname   = databaseName;
      this.username = userName;
      //load the JDM driver, which registers itself with the JDBC driver manager.
      Class.forName(dbDriverName_String);
      //before connect to database ,check database is Terminal Mode.
      JdmConfig config = new JdmConfig();
      // Terminal-server databases use single-user driver mode; all others use client-server mode
      // with CONNECT_DB.
      if( config.isTerminalServer(dbname) )
      {
        System.setProperty("DM_DRIVER_MODE","SINGLE_USER");
        //if os is not Windows and terminal server database need add START_DB.
        if( GuiUt.isWindows() == false )
        {
          System.out.println("DM_CONNECT_MODE=START_DB");
          System.setProperty("DM_CONNECT_MODE","START_DB");
          startDB = true;
        }
        else
        {
          System.out.println("DM_CONNECT_MODE=CONNECT_DB");
          System.setProperty("DM_CONNECT_MODE","CONNECT_DB");
        }
      }
      else
      {
        System.out.println("DM_DRIVER_MODE=CLIENT_SERVER");
        System.setProperty("DM_DRIVER_MODE","CLIENT_SERVER");
        System.out.println("DM_CONNECT_MODE=CONNECT_DB");
        System.setProperty("DM_CONNECT_MODE","CONNECT_DB");
      }
        String errlcode = LocaleManager.getErrlcode();
        // A database named DB1 gives "jdbc:dbmaker:DB1;errlcode=" followed by the locale's code.
        String conStr = dbLogin_String + dbname + ";errlcode=" + errlcode;
        //Connect to the database
        dbconn = DriverManager.getConnection(conStr,username,password);
        //set auto commit enable
        dbconn.setAutoCommit(true);
        ((JdbcOdbcConnection)dbconn).setOption(1126,2);
        ((JdbcOdbcConnection)dbconn).setOption(1136,0);
        isIDCAP = ( ((JdbcOdbcConnection)dbconn).getOptionInt(28) == 1 );

        getVersion();
        // Only a login dialog as owner updates the main frame's connection state.
        if( dlg instanceof LoginDlg  ) {
          QueryFrame.frame.isConnect = true;
          QueryFrame.frame.isLocalHost = LoginDlg.isLocalHost(databaseName);
        }
        isConnected = true;
    }
    catch( SQLException sqle )
    {
      sqle.printStackTrace();
      if( dlg instanceof LoginDlg  )
      {
        QueryFrame.frame.isConnect = false;
      }
      GuiUt.showSQLException(dlg,null,sqle);
      isConnected = false;
    }
    catch( java.lang.ClassNotFoundException ex )
    {
      ex.printStackTrace();
      GuiUt.showErrorDlg(dlg,ex.getMessage(),null);
      isConnected = false;
    }
    catch( Exception ex )
    {
      ex.printStackTrace();
      GuiUt.showErrorDlg(dlg,ex.getMessage(),null);
      isConnected = false;
    }
  }
  /**
   * Fetches versions lazily; the test is strict, so 3.5 gives false and 3.6 gives true, and a
   * value still null after the fetch gives false.
   */
  public boolean isFileVersionLater35()
  {
    if( fileversion == null )
    {
      getVersion();
    }
    if( fileversion != null && fileversion > 3.5f )
    {
      return true;
    }
    return false;
  }
  /**
   * Inclusive bound: 3.6 gives true, 3.5 gives false.
   */
  public boolean isVersionLaterOrEqual36(){
    if (version == null) {
      getVersion();
    }
    if( version != null && version >= 3.6f )
      return true;
    return false;
  }
  private void getVersion()
  {
    Statement stmt = null;
    ResultSet rs   = null;
    try
    {
      //read from dmconfig.ini the db_dir value.
      JdmConfig config = new JdmConfig();
      // The dmconfig.ini value is the fallback directory; for version 3.6 and later it is replaced
      // by the server's answer below.
      config.fileOpen("dmconfig.ini",dbname,"r");
      db_dir = (String)config.getPara("DB_DBDIR",ZenveDexDef.CHAR_TYP);
      if( db_dir != null )
        db_dir = db_dir.trim();
      config.fileClose();

      stmt = dbconn.createStatement();
      rs = stmt.executeQuery("SELECT VALUE FROM SYSTEM.SYSINFO WHERE INFO IN ('FILE_VERSION', 'VERSION') ORDER BY ID");
      // Rows come ordered by ID; the first is taken as version and the second as file version, so
      // a missing second row leaves fileversion null.
      if( rs.next() )
      {
        version = new Float(rs.getString(1));
      }
      if( rs.next() )
      {
        fileversion = new Float(rs.getString(1));
      }
      rs.close();

      //version 3.6 and later: take the database directory from the server
      if( version>=3.6f )
      {
        rs = stmt.executeQuery("SELECT GETSYSINFO('DBDIR') FROM SYSTEM.SYSINFO");
        if( rs.next() )
        {
          db_dir = rs.getString(1);
          if( db_dir != null )
          {
            db_dir = db_dir.trim();
          }
        }
        rs.close();
      }
    }
    catch( SQLException sqle )
    {
      sqle.printStackTrace();
      GuiUt.showSQLException(dlg,null,sqle);
      // On the normal path rs is already closed, so it is closed here only on error; the statement
      // is closed below on both paths.
      DbaObject.close(rs);
    }
    DbaObject.close(stmt);
  }
  //==================================================
  //Setter and Getter methods
  public Connection getDbConnection()
  {
    // Returns null when the constructor failed before connecting.
    return dbconn;
  }

  /**
   * disconnect
   */
  public void disconnect()
  {
    try
    {
      // After closing, dbconn and isConnected are left unchanged.
      if( dbconn != null )
      {
        if( startDB )
        {
          System.out.println("DM_DISCONNECT_MODE=TERMINATE_DB");
          System.setProperty("DM_DISCONNECT_MODE","TERMINATE_DB");
        }
        dbconn.close();
      }
    }
    catch( SQLException E )
    {
      E.printStackTrace();
      // Error 5307 is only printed and never shown in a dialog.
      if ( E.getErrorCode() == 5307 )
        return;
      GuiUt.showSQLException(QueryFrame.frame,null,E);
    }
  }
  public void setDBDir(String db_dir)
  {
    // Trims non-null input; null is stored as null.
    if( db_dir != null )
      this.db_dir = db_dir.trim();
    else
      this.db_dir = db_dir;
  }

  public String getDBDir()
  {
    return db_dir;
  }

  public void setBlobFrameSize(int size)
  {
    blob_frame_size = size;
  }

  public int getBlobFrameSize()
  {
    return blob_frame_size;
  }

  /**
   * getUserNames
   *
   * @return Vector - user names
   */
  public Vector getUserNames()
  {
    Statement  stmt      = null;
    ResultSet  rs        = null;
    Vector     v         = new Vector();

    try
    {
      stmt = dbconn.createStatement();
      rs   = stmt.executeQuery("SELECT USER_NAME FROM SYSAUTHUSER");

      while( rs.next() )
      {
        v.addElement( rs.getString(1) );
      }
      rs.close();
      stmt.close();
    }
    catch( SQLException exc )
    {
      exc.printStackTrace();
      DbaObject.close(rs);
      DbaObject.close(stmt);
    }

    // An empty first entry is always added, even after an error, so users A and B give "", A, B.
    v.insertElementAt("", 0);
    return v;
  }

  /**
   * check db object name's syntax
   *
   * @param s the object name
   */
  public boolean isLegalDatabaseObjectName(String s)
  {
    //legal identifier syntax:
    //must start with a letter or an underscore
    //the following characters must consist only of letters, digits and underscores
    boolean b = true;
    // An empty name returns true because the loop never runs, and a null name throws
    // NullPointerException. Traces: "_a1" is true, "1a" fails at index 0, "a b" fails at the space
    // and "a-b" fails at the hyphen.
    int size  = s.length();
    for( int i = 0; i < size; i++ )
    {
      char c = s.charAt(i);
      if ( i == 0 && ( Character.isLetter(c) || c == '_' )  )
      {
        b = true;
      }
      else if( i == 0 )
      {
        b = false;
        break;
      }
      else if( Character.isSpaceChar(c) )
      {
        b = false;
        break;
      }
      else if(  Character.isLetterOrDigit(c) || c == '_' )
      {
        b = true;
      }
      else
      {
        b = false;
        break;
      }
    }
    return b;
  }
}
