/*
 * Connects through the shared connection class to a database defined by a freshly written config
 * file and checks the login facts. It then stores and reads back BLOB and CLOB values, nulls
 * included, and reads two catalog tables. A second test checks that a wrong password or an unknown
 * database name ends in an error dialog and an object that is not connected.
 */
package zenvedex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dbmaker.sql.JdbcOdbcBlob;

import java.io.File;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

import testutil.Gui;
import zenvedex.util.JdbcUtil;

public class SyscomCommonDatabaseConnectionTest {
  @BeforeClass
  public static void config() throws Exception {
    // Writes a config with one section and clears the data of earlier runs, so each run starts
    // from an empty database.
    Gui.writeConfig("STANDIN", "");
  }

  @Test
  public void storesAndReadsLobsAndDBMakersCatalog() throws Exception {
    // The user name is passed in lower case and expected back in upper case.
    SyscomCommonDatabaseConnection dbc = new SyscomCommonDatabaseConnection("STANDIN", "sysadm", "pw", null);
    assertTrue(dbc.isConnected());
    assertEquals("SYSADM", dbc.getUserName());
    assertTrue(dbc.isDBA());
    assertEquals(5.4f, dbc.getDBMakerVersion(), 0.001f);
    assertEquals(new File("db-STANDIN").getAbsolutePath(), dbc.getDBDir());

    Connection conn = dbc.getDbConnection();
    Statement stmt = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
    // Dropping the table first keeps the test repeatable if a table is left from an earlier run.
    stmt.execute("DROP TABLE IF EXISTS DOCS");
    stmt.execute("CREATE TABLE DOCS(ID INT, B BLOB, C CLOB)");
    stmt.execute("INSERT INTO DOCS VALUES(1, X'CAFE', 'text'), (2, NULL, NULL)");
    ResultSet rs = stmt.executeQuery("SELECT B, C FROM DOCS ORDER BY ID");
    assertTrue(rs.next());
    Blob b = rs.getBlob(1);
    // getBytes takes a 1-based position, so (1, 2) reads both bytes of X'CAFE'.
    assertArrayEquals(new byte[] {(byte) 0xCA, (byte) 0xFE}, b.getBytes(1, 2));
    ((JdbcOdbcBlob) b).close();
    JdbcUtil.free(b);
    Clob c = rs.getClob(2);
    assertEquals("text", c.getSubString(1, 4));
    JdbcUtil.free(c);
    // After the Blob and Clob are freed, the same column still reads as a stream with its two
    // bytes available.
    assertEquals(2, rs.getBinaryStream(1).available());
    assertTrue(rs.next());
    // For the null row the driver returns a Blob of length -1 rather than null, and wasNull
    // reports it; the null CLOB does come back as null.
    assertEquals(-1, rs.getBlob(1).length());
    assertTrue(rs.wasNull());
    assertNull(rs.getClob(2));

    // Ordered by ID, the first catalog row is expected to be the version entry.
    rs = stmt.executeQuery("SELECT INFO, VALUE FROM SYSTEM.SYSINFO ORDER BY ID");
    assertTrue(rs.next());
    assertEquals("VERSION", rs.getString(1));
    rs = stmt.executeQuery("SELECT DBA, RESOURCE FROM SYSAUTHUSER WHERE USER_NAME = 'SYSADM'");
    assertTrue(rs.next());
    assertTrue(rs.getBoolean(1) && rs.getBoolean(2));
    dbc.disconnect();
    assertFalse(dbc.isConnected());
  }

  @Test
  public void wrongPasswordAndUnknownDatabaseAreShownAsErrors() throws Exception {
    // A correct connect and disconnect come first, so the failing attempt below is made against a
    // database that has already been opened once.
    new SyscomCommonDatabaseConnection("STANDIN", "SYSADM", "pw", null).disconnect();
    // The one-element array lets the Runnable hand the created object back to the test thread.
    final SyscomCommonDatabaseConnection[] dbc = new SyscomCommonDatabaseConnection[1];
    // The constructor shows a modal error dialog, so it runs on its own thread while the test
    // reads the message.
    String text = Gui.dialogText(new Runnable() {
      public void run() {
        dbc[0] = new SyscomCommonDatabaseConnection("STANDIN", "SYSADM", "wrong", null);
      }
    }, ShowErrorDlg.class);
    assertTrue(text, text.contains("Wrong user name or password"));
    assertFalse(dbc[0].isConnected());
    text = Gui.dialogText(new Runnable() {
      public void run() {
        dbc[0] = new SyscomCommonDatabaseConnection("NOSUCHDB", "SYSADM", "pw", null);
      }
    }, ShowErrorDlg.class);
    assertTrue(text, text.contains("NOSUCHDB is not defined in dmconfig.ini"));
    assertFalse(dbc[0].isConnected());
  }
}
