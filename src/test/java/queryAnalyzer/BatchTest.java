/*
 * Runs a script through the Execute Batch dialog; the script disconnects and then reconnects by
 * itself. First the dialog's checks are met in order: no input file, no output file, then an input
 * file that does not exist. The valid run uses UTF-16 little-endian bytes with the Auto encoding.
 * The same transcript must appear in the result pane and in the output file, and the status must
 * show the reconnected database and user.
 */
package queryAnalyzer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

import testutil.Gui;
import zenvedex.ShowWarningDlg;
import zenvedex.comp.SteppedComboBox;
import zenvedex.textField.FilePathField;

public class BatchTest {
  @Test
  public void runsABatchFileWithItsOwnConnectAndDisconnect() throws Exception {
    Gui.writeConfig("BATCHDB", "");
    final QueryFrame frame = Gui.startAndLogin("BATCHDB", "pw");
    File in = new File("batch.sql");
    File out = new File("batch.out");
    // Removed first so that the read below sees only this run's output.
    out.delete();
    // UnicodeLittle is the JDK charset that writes UTF-16 little-endian with a byte-order mark,
    // which Auto has to detect.
    Files.write(in.toPath(), ("create table b (id int);\ninsert into b values (1);\ndisconnect;\n"
        + "connect to BATCHDB SYSADM pw;\nselect count(*) from b;\n").getBytes("UnicodeLittle"));

    Thread t = Gui.start(new Runnable() {
      public void run() {
        frame.menubar.executeBatchItem.doClick();
      }
    });
    final RunBatchDlg dlg = Gui.waitFor(RunBatchDlg.class, "Choose encoding");
    List<FilePathField> paths = Gui.all(dlg.getContentPane(), FilePathField.class);
    Runnable ok = new Runnable() {
      public void run() {
        dlg.okButton_actionPerformed(null);
      }
    };
    // Each OK stops at a warning; filling one field at a time moves on to the next check.
    assertTrue(Gui.dialogText(ok, ShowWarningDlg.class).contains("Please input batch file."));
    paths.get(0).setText("nothere.sql");
    assertTrue(Gui.dialogText(ok, ShowWarningDlg.class).contains("Please specify an output file name."));
    paths.get(1).setText(out.getPath());
    assertTrue(Gui.dialogText(ok, ShowWarningDlg.class).contains("nothere.sql  does not exist"));

    paths.get(0).setText(in.getPath());
    Gui.find(dlg.getContentPane(), SteppedComboBox.class).setSelectedItem("Auto");
    dlg.okButton_actionPerformed(null);
    Gui.join(t);

    String pane = ((AsSQLResultPane) frame.tabbedPane.getComponentAt(0)).area.getText();
    String file = new String(Files.readAllBytes(out.toPath()), "UnicodeLittle");
    for (String text : new String[] {pane, file}) {
      assertTrue(text, text.contains("1 row(s) inserted."));
      assertTrue(text, text.contains("SQL> disconnect\n"));
      assertTrue(text, text.contains("SQL> connect to BATCHDB SYSADM pw"));
      // (?s) lets .* span lines; the count 1 is padded and ended by a tab, like any result cell.
      assertTrue(text, text.matches("(?s).*SQL> select count\\(\\*\\) from b\n.*\n1 +\t\n\n1 row\\(s\\) selected.*"));
      assertTrue(text, text.endsWith("Execution Complete!"));
    }
    assertTrue(Gui.text(frame.getContentPane()).contains("BATCHDB/SYSADM"));
    assertFalse("the tool's own connection was closed by the script", frame.menubar.executeItem.isEnabled());
  }
}
