/*
 * Four tests share one logged-in window and read the text of the first result pane. They cover DDL
 * and DML with BLOB and CLOB cells shown as <TYPE>length or NULL, an SQL error line, the timing
 * and status lines, and the history list. They also cover cutting a value to a narrow column, the
 * empty-editor and syntax-error dialogs, the preferred history size, and clearing the editor by
 * key and by button.
 */
package queryAnalyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.BeforeClass;
import org.junit.Test;

import testutil.Gui;
import zenvedex.ShowErrorDlg;

public class ExecuteTest {
  private static QueryFrame frame;

  @BeforeClass
  public static void login() throws Exception {
    Gui.writeConfig("EXECDB", "");
    frame = Gui.startAndLogin("EXECDB", "pw");
  }

  /**
   * Casts the first tab, which the tests expect to be the text result pane.
   */
  private static String result() {
    return ((AsSQLResultPane) frame.tabbedPane.getComponentAt(0)).area.getText();
  }

  /**
   * Calls the editor's key handler directly with a built key-release event, so no focus or real
   * typing is needed; F5 runs and F4 clears.
   */
  private static void key(int code) {
    frame.sqlTextPane_keyRelease(new KeyEvent(frame.sqlTextArea, KeyEvent.KEY_RELEASED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
  }

  @Test
  public void runsEveryStatementOfTheEditor() throws Exception {
    frame.sqlTextArea.setText("create table t (id int, name varchar(10), b blob, c clob);\n"
        + "insert into t values (1, 'one', X'0102', 'text');\ninsert into t values (2, 'two', null, null);\n"
        + "select id, name, b, c from t order by id;\nupdate t set name = 'uno' where id = 1;\n"
        + "delete from t where id = 2;\nselect nothere from t");
    key(KeyEvent.VK_F5);
    String out = result();
    assertTrue(out, out.contains("SQL> insert into t values (1, 'one', X'0102', 'text')\n1 row(s) inserted."));
    // Cells are padded and ended by a tab. X'0102' holds 2 bytes and 'text' 4 characters, giving
    // <BLOB>2 and <CLOB>4; the nulls of row 2 show as NULL.
    assertTrue(out, out.matches("(?s).*\n1 +\tone +\t<BLOB>2 +\t<CLOB>4 +\t\n2 +\ttwo +\tNULL +\tNULL +\t\n.*"));
    assertTrue(out, out.contains("2 row(s) selected"));
    assertTrue(out, out.contains("1 row(s) updated."));
    assertTrue(out, out.contains("1 row(s) deleted."));
    assertTrue(out, out.contains("ERROR (42122): Column \"NOTHERE\" not found"));
    assertTrue(out, out.contains("Execution time : ") && out.endsWith("Execution Complete!"));
    String status = Gui.text(frame.getContentPane());
    assertTrue(status, status.contains("Process done") && status.matches("(?s).*Total: \\d+ms.*"));

    // 8. history: the statements that ran, newest first; picking one puts it back
    assertEquals("delete from t where id = 2;", frame.historyComboBox.getItemAt(0));
    // Seven statements give six entries, and the newest is the delete, so the failing select is
    // not among them. Index 2 counts back delete, update, select.
    assertEquals(6, frame.historyComboBox.getItemCount());
    frame.historyComboBox.setSelectedIndex(2);
    assertEquals("select id, name, b, c from t order by id;", frame.sqlTextArea.getText());

    // a value wider than its narrow column is cut to it
    frame.sqlTextArea.setText("create table w (a char(1)); insert into w values (null); select a from w");
    // ExecuteCommand runs on another thread, and the test waits for that thread to end.
    Gui.join(Gui.start(new Runnable() {
      public void run() {
        frame.ExecuteCommand();
      }
    }));
    out = result();
    // The null in a char(1) column is wider than its column and is shown as "...".
    assertTrue(out, out.contains("\n...\t\n\n1 row(s) selected") && out.endsWith("Execution Complete!"));
  }

  @Test
  public void emptyEditorAndSyntaxErrorAreReported() throws Exception {
    frame.sqlTextArea.setText("  ");
    String text = Gui.dialogText(new Runnable() {
      public void run() {
        frame.queryToolbar.runCommandButton.doClick();
      }
    }, ShowErrorDlg.class);
    assertTrue(text, text.contains("No SQL command!"));
    frame.sqlTextArea.setText("select 'open");
    text = Gui.dialogText(new Runnable() {
      public void run() {
        frame.menubar.executeItem.doClick();
      }
    }, ShowErrorDlg.class);
    assertTrue(text, text.contains("Syntax error"));
  }

  @Test
  public void historyKeepsThePreferredNumber() throws Exception {
    // Code 3 is the history size. With a limit of 2, three statements keep only the two newest.
    // The size is reset to 20 afterwards because the shared preferences outlive this test.
    frame.px.updateVariables(3, "2");
    frame.sqlTextArea.setText("select 1; select 2; select 3");
    frame.ExecuteCommand();
    assertEquals(2, frame.historyComboBox.getItemCount());
    assertEquals("select 3;", frame.historyComboBox.getItemAt(0));
    frame.px.updateVariables(3, "20");
  }

  @Test
  public void clearEmptiesTheEditor() {
    frame.sqlTextArea.setText("select 1");
    // Typing with text present enables Clear; F4 then empties the editor and disables it again.
    key(KeyEvent.VK_A);
    assertTrue(frame.queryToolbar.clearCommandButton.isEnabled());
    key(KeyEvent.VK_F4);
    assertEquals("", frame.sqlTextArea.getText());
    assertFalse(frame.queryToolbar.clearCommandButton.isEnabled());
    frame.sqlTextArea.setText("select 1");
    // setText does not pass through the key handler, so the button is enabled directly before
    // clicking it.
    frame.clearButtonStatus(true);
    frame.queryToolbar.clearCommandButton.doClick();
    assertEquals("", frame.sqlTextArea.getText());
  }
}
