/*
 * Stores one row with a small generated GIF and a text CLOB and one row whose LOB columns are
 * null, shows them in a result table, and checks how LOB cells are edited and viewed. Editing a
 * cell yields a button whose actions open a text dialog or an image dialog, or write the bytes to
 * a temporary file that is handed to the opener; the opener's path is then read from a log file.
 * Dialogs are modal, so each action runs on its own thread while the test reads and closes the
 * window.
 */
package tableCell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.media.jai.widget.ScrollingImagePanel;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.MenuSelectionManager;

import org.junit.BeforeClass;
import org.junit.Test;

import queryAnalyzer.QueryFrame;
import testutil.Gui;
import zenvedex.ShowErrorDlg;
import zenvedex.comp.DbaMenu;

public class BlobViewTest {
  private static QueryFrame frame;
  private static JTable table;
  private static byte[] gifBytes;

  @BeforeClass
  public static void login() throws Exception {
    Gui.writeConfig("BLOBDB", "");
    frame = Gui.startAndLogin("BLOBDB", "pw");
    ByteArrayOutputStream gif = new ByteArrayOutputStream();
    // An all-black 8 by 6 image written as GIF gives real GIF bytes without any file on disk.
    ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "gif", gif);
    frame.sqlTextArea.setText("create table pics (id int, pic blob, note clob)");
    frame.ExecuteCommand();
    // Binding with setBytes and setString stores the exact GIF bytes and text that the later tests
    // compare against.
    PreparedStatement ps = frame.conn.getDbConnection().prepareStatement("insert into pics values (?, ?, ?)");
    ps.setInt(1, 1);
    gifBytes = gif.toByteArray();
    ps.setBytes(2, gifBytes);
    ps.setString(3, "hello clob");
    ps.execute();
    ps.setInt(1, 2);
    // Row 2 keeps null in both LOB columns, which the non-editable test relies on.
    ps.setBytes(2, null);
    ps.setString(3, null);
    ps.execute();
    frame.sqlTextArea.setText("select * from pics order by id");
    frame.ExecuteCommand();
    // Index 1 is the first result tab after the SQL Result tab.
    frame.tabbedPane.setSelectedIndex(1);
    table = frame.getSelectedQueryPanel().resultTable;
  }

  /** The button a cell shows when it is edited. */
  private static BlobEditorButton button(int row, int col) {
    // editCellAt must succeed, so the cell counts as editable; the editor component is then cast
    // to the LOB button.
    assertTrue(table.editCellAt(row, col));
    return (BlobEditorButton) table.getEditorComponent();
  }

  /**
   * Starts the action, waits for a dialog whose title holds the column name, hides it and waits
   * for the action to return; the dialog is returned so it can still be read after hiding.
   */
  private static JDialog view(final Runnable action, String title) throws Exception {
    Thread t = Gui.start(action);
    JDialog dlg = Gui.waitFor(JDialog.class, title);
    Gui.close(dlg);
    Gui.join(t);
    return dlg;
  }

  @Test
  public void showsAClobAsText() throws Exception {
    final BlobEditorButton b = button(0, 2);
    // The label is the LOB kind followed by its length, here the 10 characters of "hello clob".
    assertEquals("<CLOB>10", b.getText());
    JDialog dlg = view(new Runnable() {
      public void run() {
        b.text_actionPerformed(null);
      }
    }, "NOTE");
    assertEquals("hello clob", Gui.find(dlg.getContentPane(), JTextArea.class).getText());
  }

  @Test
  public void showsABlobAsAnImageOfItsFormatOnly() throws Exception {
    final BlobEditorButton b = button(0, 1);
    JDialog dlg = view(new Runnable() {
      public void run() {
        // The action command names the format to show; the GIF bytes show as an image here and
        // fail below as JPEG.
        b.image_actionPerformed(new ActionEvent(b, 0, "gif image"));
      }
    }, "PIC");
    assertNotNull(Gui.find(dlg.getContentPane(), ScrollingImagePanel.class));
    String text = Gui.dialogText(new Runnable() {
      public void run() {
        b.image_actionPerformed(new ActionEvent(b, 0, "jpg image"));
      }
    }, ShowErrorDlg.class);
    assertTrue(text, text.contains("Fail to show as JPEG image"));
  }

  @Test
  public void nullLobCellsAreNotEditable() {
    // A null LOB cell holds null and cannot be edited; the plain int column in row 0 is not
    // editable either.
    assertNull(table.getValueAt(1, 1));
    assertFalse(table.isCellEditable(1, 1));
    assertFalse(table.isCellEditable(0, 0));
  }

  @Test
  public void opensABlobAsADocumentWithTheCellsBytes() throws Exception {
    File log = new File("opened-urls.txt");
    log.delete();
    // The flag is set before the click so the popup is built as on Windows.
    frame.isWindows = true;
    BlobEditorButton b = button(0, 1);
    // A single click opens the cell's popup; the loop below then finds its "view" submenu among
    // the menus of all windows.
    b.this_mouseClicked(new MouseEvent(b, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
    DbaMenu view = null;
    for (Window w : Window.getWindows())
      for (DbaMenu m : Gui.all(w, DbaMenu.class))
        if (m.getText().equals("view"))
          view = m;
    for (int i = 0; i < view.getItemCount(); i++)
      if (view.getItem(i) != null && view.getItem(i).getText().equals("pdf document"))
        view.getItem(i).doClick();
    // Clears the menu selection so the popup closes after the item is clicked.
    MenuSelectionManager.defaultManager().clearSelectedPath();
    for (int i = 0; i < 100 && !log.exists(); i++)
      Thread.sleep(100);
    // The opener writes the opened path to the log; the file must carry the chosen document's
    // extension yet hold exactly the cell's GIF bytes.
    String path = new String(Files.readAllBytes(log.toPath())).trim();
    assertTrue(path, path.endsWith(".PDF"));
    assertTrue(Arrays.equals(gifBytes, Files.readAllBytes(new File(path).toPath())));

    // the button a cell gets where JAI is missing
    log.delete();
    // Given the same cell object directly, this button is expected to write the same bytes under
    // the word document extension.
    BlobEditorNoJAIButton noJai = new BlobEditorNoJAIButton();
    noJai.setValue((BlobCellObject) table.getValueAt(0, 1));
    noJai.tmpfile_actionPerformed(new ActionEvent(noJai, 0, "word document"));
    for (int i = 0; i < 100 && !log.exists(); i++)
      Thread.sleep(100);
    path = new String(Files.readAllBytes(log.toPath())).trim();
    assertTrue(path, path.endsWith(".DOC"));
    assertTrue(Arrays.equals(gifBytes, Files.readAllBytes(new File(path).toPath())));
  }
}
