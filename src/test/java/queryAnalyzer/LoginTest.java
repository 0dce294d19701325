/*
 * Starts the whole tool and follows the login flow. The splash window comes and goes before the
 * main window and login dialog show. The database list comes from the written config, and picking
 * an entry fills user and password. An empty user is rejected; a good login creates the database,
 * titles the window and records the database in CorePreferences. A wrong password reports the SQL
 * error without throwing and leaves the tool disconnected. Disconnect clears the editor, disables
 * the actions and drops the connection.
 */
package queryAnalyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import org.junit.Test;

import testutil.Gui;
import zenvedex.ShowErrorDlg;
import zenvedex.ShowInformationDlg;
import zenvedex.SplashWindow;
import zenvedex.comp.SteppedComboBox;
import zenvedex.preference.CorePreferences;
import zenvedex.textField.CharPasswordField;

public class LoginTest {
  @Test
  public void startsConnectsAndDisconnects() throws Exception {
    // The extra config line sets the section's password, which the dialog must fill in.
    Gui.writeConfig("LOGINDB", "DB_PASSWD = secret\n");
    Thread main = Gui.startJsql();
    // 1. start: the splash window has come and gone, the main window shows, the login dialog opens
    final LoginDlg dlg = Gui.waitFor(LoginDlg.class, "JSQL Login");
    final QueryFrame frame = QueryFrame.frame;
    assertTrue(frame.isShowing());
    boolean splashed = false;
    // True when any splash window exists but is no longer showing.
    for (Window w : Window.getWindows())
      splashed |= w instanceof SplashWindow && !w.isShowing();
    assertTrue("splash window shown and closed", splashed);

    // 2. connect: the list comes from dmconfig.ini, the section fills user and password
    SteppedComboBox dbBox = Gui.find(dlg.getContentPane(), SteppedComboBox.class);
    assertEquals(2, dbBox.getItemCount());
    dbBox.setSelectedItem("LOGINDB");
    assertEquals("SYSADM", Gui.userField(dlg).getText());
    assertEquals("secret", new String(Gui.find(dlg.getContentPane(), CharPasswordField.class).getPassword()));

    // An empty user brings an information dialog, and the login dialog stays open.
    Gui.userField(dlg).setText("");
    Runnable ok = new Runnable() {
      public void run() {
        dlg.okButton_actionPerformed(null);
      }
    };
    String text = Gui.dialogText(ok, ShowInformationDlg.class);
    assertTrue(text, text.contains("Please input user name"));
    assertTrue(dlg.isShowing());

    Gui.userField(dlg).setText("SYSADM");
    dlg.okButton_actionPerformed(null); // creates the database with this password
    // The start thread ends once the login succeeds.
    Gui.join(main);
    assertEquals("JSQL - LOGINDB", frame.getTitle());
    assertTrue(frame.menubar.executeItem.isEnabled());
    text = Gui.text(frame.getContentPane());
    assertTrue(text, text.contains("Database connected") && text.contains("SYSADM"));
    assertEquals("LOGINDB", CorePreferences.getLoginDbName());

    // a wrong password: the SQL error is shown and the tool stays disconnected
    final Thread again = Gui.start(new Runnable() {
      public void run() {
        frame.menubar.connectItem.doClick();
      }
    });
    final LoginDlg dlg2 = Gui.waitFor(LoginDlg.class, "JSQL Login");
    assertEquals("SYSADM", Gui.userField(dlg2).getText());
    Gui.find(dlg2.getContentPane(), CharPasswordField.class).setText("wrong");
    // One-element array so the anonymous Runnable can record that the OK handler returned
    // normally.
    final boolean[] returned = {false};
    text = Gui.dialogText(new Runnable() {
      public void run() {
        dlg2.okButton_actionPerformed(null);
        returned[0] = true;
      }
    }, ShowErrorDlg.class);
    assertTrue(text, text.contains("Wrong user name or password"));
    assertTrue("the OK handler ends without an exception", returned[0]);
    assertFalse(frame.isConnect);
    assertFalse(frame.menubar.executeItem.isEnabled());

    // Logs in again with the right password so that disconnect can be tested next.
    Gui.login(dlg2, "LOGINDB", "secret");
    Gui.join(again);
    assertTrue(frame.isConnect);

    // 3. disconnect: panes cleared, actions disabled
    frame.sqlTextArea.setText("select 1");
    frame.menubar.disconnectItem.doClick();
    assertEquals("", frame.sqlTextArea.getText());
    assertFalse(frame.sqlTextArea.isEnabled());
    assertFalse(frame.menubar.executeItem.isEnabled());
    assertFalse(frame.queryToolbar.runCommandButton.isEnabled());
    assertEquals("JSQL", frame.getTitle());
    assertTrue(Gui.text(frame.getContentPane()).contains("No database connected"));
    assertTrue(frame.conn == null);
  }
}
