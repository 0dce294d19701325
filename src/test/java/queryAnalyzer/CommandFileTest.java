/*
 * Both tests share one logged-in window. The first saves the editor in UTF-16 little-endian and
 * compares the bytes. It then saves over the same file in Default encoding: Cancel at the replace
 * question leaves the bytes, and Yes replaces them and leaves no backup file. The second test
 * loads a big-endian UTF-16 file, which must be read through its byte-order mark, and a missing
 * file, which gives a warning.
 */
package queryAnalyzer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import testutil.Gui;
import zenvedex.ShowInformationDlg;
import zenvedex.ShowOptionsDlg;
import zenvedex.ShowWarningDlg;
import zenvedex.comp.SteppedComboBox;
import zenvedex.textField.FilePathField;

public class CommandFileTest {
  private static QueryFrame frame;

  @BeforeClass
  public static void login() throws Exception {
    Gui.writeConfig("CMDDB", "");
    frame = Gui.startAndLogin("CMDDB", "pw");
  }

  /** Opens Save Command from the tool bar and fills the dialog; returns the button's thread. */
  private static Thread openSave(File file, String encoding, final SaveCommandDlg[] dlg) throws Exception {
    Thread t = Gui.start(new Runnable() {
      public void run() {
        frame.queryToolbar.saveCommandButton.doClick();
      }
    });
    dlg[0] = Gui.waitFor(SaveCommandDlg.class, "Save Command");
    Gui.find(dlg[0].getContentPane(), FilePathField.class).setText(file.getPath());
    Gui.find(dlg[0].getContentPane(), SteppedComboBox.class).setSelectedItem(encoding);
    return t;
  }

  @Test
  public void savesInTheChosenEncodingAndAsksBeforeReplacing() throws Exception {
    File file = new File("command.sql");
    // Deleted so that the first save takes the path with no replace question.
    file.delete();
    frame.sqlTextArea.setText("select 'caf\u00e9';");
    final SaveCommandDlg[] dlg = new SaveCommandDlg[1];
    Thread t = openSave(file, "UnicodeLittle", dlg);
    Runnable ok = new Runnable() {
      public void run() {
        dlg[0].okButton_actionPerformed(null);
      }
    };
    assertTrue(Gui.dialogText(ok, ShowInformationDlg.class).contains("Save file successful"));
    Gui.join(t);
    byte[] saved = Files.readAllBytes(file.toPath());
    // The expected bytes use the same charset, byte-order mark included.
    assertArrayEquals("select 'caf\u00e9';".getBytes("UnicodeLittle"), saved);

    frame.sqlTextArea.setText("select 2");
    t = openSave(file, "Default", dlg);
    // OK runs on its own thread because the replace question is modal and blocks it.
    Thread asking = Gui.start(ok);
    ShowOptionsDlg ask = Gui.waitFor(ShowOptionsDlg.class, null);
    assertTrue(Gui.text(ask).contains("command.sql"));
    ask.Cancel_Button_actionPerformed(null);
    Gui.join(asking);
    // After Cancel the file still holds the UTF-16 bytes of the first save.
    assertArrayEquals(saved, Files.readAllBytes(file.toPath()));

    asking = Gui.start(ok);
    Gui.waitFor(ShowOptionsDlg.class, null).yesButtonActionPerformed(null);
    // Closing the success message lets the OK thread end, then the tool bar thread.
    Gui.close(Gui.waitFor(ShowInformationDlg.class, null));
    Gui.join(asking);
    Gui.join(t);
    assertEquals("select 2", new String(Files.readAllBytes(file.toPath())));
    assertFalse("the replaced file's backup is gone", new File("temptemp111222temptemp.txt").exists());
  }

  @Test
  public void loadsAFileFindingItsByteOrderMark() throws Exception {
    File file = new File("big.sql");
    // UnicodeBig writes the big-endian byte-order mark before the text.
    Files.write(file.toPath(), "select 'big endian'".getBytes("UnicodeBig"));
    Runnable load = new Runnable() {
      public void run() {
        frame.menubar.loadItem.doClick();
      }
    };
    Thread t = Gui.chooseFile(load, file);
    ShowInformationDlg info = Gui.waitFor(ShowInformationDlg.class, null);
    assertTrue(Gui.text(info).contains("Load file successful"));
    Gui.close(info);
    Gui.join(t);
    assertEquals("select 'big endian'", frame.sqlTextArea.getText());

    // missing.sql is never created, so the load must warn instead of loading.
    t = Gui.chooseFile(load, new File("missing.sql"));
    ShowWarningDlg warning = Gui.waitFor(ShowWarningDlg.class, null);
    assertTrue(Gui.text(warning).contains("missing.sql  does not exist"));
    Gui.close(warning);
    Gui.join(t);
  }
}
