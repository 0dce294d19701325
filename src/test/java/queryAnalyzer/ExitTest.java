/*
 * Closing the window asks first. Cancel keeps it open and connected, yet the window state has been
 * saved: a fresh PreferencesXml reads back location 40,50 and the divider. jsql.xml also holds the
 * last login database. Then a security manager turns System.exit into an exception, and Yes hides
 * the window and drops the connection.
 */
package queryAnalyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.security.Permission;

import org.junit.Assume;
import org.junit.Test;

import preferences.PreferencesXml;
import testutil.Gui;
import zenvedex.ShowOptionsDlg;

public class ExitTest {
  @Test
  public void asksThenSavesTheWindowStateAndLastLogin() throws Exception {
    Gui.writeConfig("EXITDB", "");
    final QueryFrame frame = Gui.startAndLogin("EXITDB", "pw");
    frame.setLocation(40, 50);
    Runnable close = new Runnable() {
      public void run() {
        frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
      }
    };
    Thread t = Gui.start(close);
    ShowOptionsDlg ask = Gui.waitFor(ShowOptionsDlg.class, "JSQL Exit");
    assertTrue(Gui.text(ask).contains("Do you want to quit JSQL ?"));
    ask.Cancel_Button_actionPerformed(null);
    Gui.join(t);
    assertTrue(frame.isShowing() && frame.isConnect);

    // the next start reads the saved location and divider
    Constructor<PreferencesXml> next = PreferencesXml.class.getDeclaredConstructor();
    next.setAccessible(true);
    PreferencesXml px = next.newInstance();
    assertEquals(new Point(40, 50), px.getLocation());
    assertEquals(frame.getDividerLocation(), px.getDividerLocation());
    assertTrue(new String(Files.readAllBytes(new File("jsql.xml").toPath())).contains("login_db_name=\"EXITDB\""));

    try {
      // checkPermission allows everything so that only exit is refused; where setSecurityManager
      // is unsupported, Assume skips the rest.
      System.setSecurityManager(new SecurityManager() {
        public void checkPermission(Permission perm) {
        }

        public void checkExit(int status) {
          throw new SecurityException("exit " + status);
        }
      });
    } catch (UnsupportedOperationException e) {
      Assume.assumeNoException(e);
    }
    try {
      t = Gui.start(close);
      Gui.waitFor(ShowOptionsDlg.class, "JSQL Exit").yesButtonActionPerformed(null);
      Gui.join(t);
    } finally {
      // Restored in finally so that later tests run without it.
      System.setSecurityManager(null);
    }
    // Reached because exit threw instead of ending the JVM.
    assertFalse(frame.isVisible());
    assertNull(frame.conn);
  }
}
