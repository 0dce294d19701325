/*
 * Shows a large-object table cell as a button, like the JAI-based button, but without image
 * viewing, so it needs no JAI classes. Clicking opens a View popup with a text item and, on
 * Windows, items that copy the value to a temporary file and open it through WebBrowser. Each
 * handler re-reads the cell from its ResultSet by absolute row and column number. setValue must be
 * called before a click, because the click handler reads the cell's isNull flag.
 */
package tableCell;

import zenvedex.DbaObject;
import zenvedex.GuiUt;
import zenvedex.WebBrowser;
import zenvedex.comp.DbaMenu;
import zenvedex.comp.DbaMenuItem;
import zenvedex.comp.ReflectionAction;
import zenvedex.locale.LocaleManager;
import zenvedex.resource.DBAResourceBundle;
import zenvedex.util.JdbcUtil;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Reader;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.ResultSet;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

import queryAnalyzer.AsTableModel;
import queryAnalyzer.QueryFrame;

public class BlobEditorNoJAIButton extends JButton
    implements BlobEditorButtonInterface {
  /**
   * Localized strings for warnings, errors and dialog titles.
   */
  private DBAResourceBundle res = new DBAResourceBundle("resource.jsqltool",
      LocaleManager.getLocale());
  private BlobCellObject object = null;
  private BlobEditor editor = null;
  private JTable table = null;
  private AsTableModel model = null;
  /**
   * Text view cap: 10240 bytes or chars. displayBlobMaxSize is not read by this button's methods.
   */
  private static int displayClobMaxSize = 10 * 1024;
  private static int bufferSize = 1024;
  private static int displayBlobMaxSize = 3 * 1024 * 1024;
  /**
   * Each row is the menu label (also the text tmpfile_actionPerformed matches), the mnemonic
   * letter and the temp file extension.
   */
  private Object tmpfiles[] = {
      new String[] {
      "html", "H", "html"}
      ,
      new String[] {
      "word document", "H", "DOC"}
      ,
      new String[] {
      "pdf document", "P", "PDF"}
      ,
      new String[] {
      "rtf document", "R", "RTF"}
      ,
      new String[] {
      "wav audio", "U", "WAV"}
      ,
      new String[] {
      "avi vedio", "V", "AVI"}
  };

  /**
   * Setup errors are printed, not thrown.
   */
  public BlobEditorNoJAIButton() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setTableAndModel(JTable table, AsTableModel model) {
    this.table = table;
    this.model = model;
  }

  public void setEditor(BlobEditor editor) {
    this.editor = editor;
  }

  public BlobCellObject getValue() {
    return object;
  }

  /**
   * A null value keeps the old label.
   */
  public void setValue(BlobCellObject object) {
    this.object = object;
    if (object != null)
      setText(object.toString());
  }

  private void jbInit() throws Exception {
    this.setBorder(null);
    this.addMouseListener(new MouseAdapter() {

      public void mouseClicked(MouseEvent e) {
        this_mouseClicked(e);
      }
    });
  }

  /**
   * Builds a new popup on each click. The submenu is disabled for SQL NULL values, so its handlers
   * only run for non-null cells.
   */
  void this_mouseClicked(MouseEvent e) {
    JPopupMenu menu = new JPopupMenu();

    DbaMenu viewer_menu = new DbaMenu("View", 'v');

    DbaMenuItem text = new DbaMenuItem("text", 't',
        new ReflectionAction(this,
        "text_actionPerformed"));

    viewer_menu.add(text);
    String[] t = null;
    if (QueryFrame.frame.isWindows) {
      for (int i = 0; i < tmpfiles.length; i++) {
        t = (String[]) tmpfiles[i];
        viewer_menu.add(new DbaMenuItem(t[0], t[1].charAt(0),
            new ReflectionAction(this,
            "tmpfile_actionPerformed")));
      }
    }

    if (!object.isNull)
      viewer_menu.setEnabled(true);
    else
      viewer_menu.setEnabled(false);
    menu.add(viewer_menu);
    menu.show(e.getComponent(), e.getX(), e.getY());
  }

  /**
   * Chooses the reader by column type: clob-like types as an ASCII stream, nclob as characters,
   * everything else as a binary stream. For example, a 25000-byte value shows a warning and then
   * its first 10240 bytes.
   */
  public void text_actionPerformed(ActionEvent e) {
    if (object == null)
      return;

    String title = object.column_name;
    InputStream in = null;
    byte[] ba = null;
    String total = null;
    Reader reader = null;
    long len = -1;

    try {
      ResultSet resultSet = object.getResultSet();
      int rowNum = object.getRowNum();
      int colNum = object.getColNum();
      System.out.println("get blob data, row: " + rowNum + " col: " + colNum);

      // If absolute returns false, both streams stay null, total stays null and no dialog is
      // shown.
      if ( (resultSet != null) && resultSet.absolute(rowNum)) {
        if (object.type.equalsIgnoreCase("long varchar")
            || object.type.equalsIgnoreCase("clob")
            || object.type.equalsIgnoreCase("longvarchar")) {
          Clob c = resultSet.getClob(colNum);
          len = c.length();
          // The LOB is used only for its length and is freed before the column is reopened as a
          // stream.
          JdbcUtil.free(c);
          in = resultSet.getAsciiStream(colNum);
        }
        else if (object.type.equalsIgnoreCase("nclob")) {
          Clob c = resultSet.getClob(colNum);
          len = c.length();
          JdbcUtil.free(c);
          reader = resultSet.getCharacterStream(colNum);
        }
        else {
          Blob b = resultSet.getBlob(colNum);
          len = b.length();
          JdbcUtil.free(b);
          in = resultSet.getBinaryStream(colNum);
        }
      }

      if (in != null) {
        int i = (int) len;
        if (i > displayClobMaxSize) {
          String s1 = res.getString("Blob_lenght_is_too_big");
          String s2 = GuiUt.mapStringForProperty(s1, Integer.toString(i));
          GuiUt.showWarningDlg(QueryFrame.frame,
              res.getString("Warning"), s2);
          i = displayClobMaxSize;
        }
        ba = new byte[i];
        // Bytes not delivered stay zero; trim removes them and surrounding whitespace. The bytes
        // are decoded with the default charset.
        in.readNBytes(ba, 0, i);
        total = new String(ba).trim();
      }

      if (reader != null) {
        if (len > displayClobMaxSize) {
          String s1 = res.getString("Blob_lenght_is_too_big");
          String s2 = GuiUt.mapStringForProperty(s1, Long.toString(len));
          GuiUt.showWarningDlg(QueryFrame.frame,
              res.getString("Warning"), s2);
          len = displayClobMaxSize;
        }
        // Buffer sized to the capped length; this path is not trimmed.
        char[] cbuf = new char[ (int) len];
        reader.read(cbuf);
        total = new String(cbuf);
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
      GuiUt.showErrorDlg(QueryFrame.frame,
          ex.getMessage(),
          null);
    }
    finally {
      DbaObject.close(in);
      DbaObject.close(reader);
    }

    // nothing was read (no row, or reading failed)
    if (total == null)
      return;

    JScrollPane panel = new JScrollPane();
    panel.setName("TextContentsPanel");
    // Bytes were read but trimming left an empty string, so the value is rejected as text.
    if (total.length() == 0 && ba != null && ba.length > 0) {
      String s1 = res.getString("Cannot_show_as_text_file_format");
      String s2 = GuiUt.mapStringForProperty(s1, title);
      GuiUt.showErrorDlg(QueryFrame.frame,
          s2, null);
      return;
    }
    JTextArea area = new JTextArea(total);
    area.setName("TextAreaContents");
    area.setEditable(false);
    panel.getViewport().add(area);

    // Modal: setVisible returns only after the user closes the dialog.
    JDialog dlg = new JDialog(QueryFrame.frame, title, true);
    dlg.setName("TextContentsDialog");
    dlg.getContentPane().add(panel);
    dlg.setSize(400, 300);
    GuiUt.setCenterLocation(QueryFrame.frame, dlg);
    dlg.setVisible(true);
    dlg.dispose();
  }

  /**
   * Finds the row whose label equals the action command; an unmatched command does nothing.
   */
  public void tmpfile_actionPerformed(ActionEvent e) {
    String s = e.getActionCommand();
    String[] t = null;
    for (int i = 0; i < tmpfiles.length; i++) {
      t = (String[]) tmpfiles[i];
      if (s.equals(t[0])) {
        showTempFile(t[2]);
        return;
      }
    }
  }

  /**
   * Copies the value to a temp file named from the column plus "_temp" and the chosen extension,
   * then opens it. A missing row still yields an empty file that gets opened.
   */
  private void showTempFile(String ext) {
    if (!object.isNull) {
      InputStream in = null;
      FileOutputStream out = null;
      try {
        File f = File.createTempFile(object.column_name + "_temp",
            "." + ext);
        System.out.println("save as temp file " + f.getPath());
        ResultSet resultSet = object.getResultSet();
        if ( (resultSet != null) && resultSet.absolute(object.getRowNum()))
          in = resultSet.getBinaryStream(object.getColNum());
        out = new FileOutputStream(f);
        byte[] buf = new byte[bufferSize];
        // Copies 1024-byte chunks until read returns -1 or 0.
        for (int n; in != null && (n = in.read(buf)) > 0; )
          out.write(buf, 0, n);
        // Closed before opening so the written bytes are on disk; finally closes it again.
        out.close();
        WebBrowser.displayURL(QueryFrame.frame, f.getPath());
      }
      catch (Exception e) {
        GuiUt.showErrorDlg(QueryFrame.frame, e.getMessage(), null);
      }
      finally {
        DbaObject.close(in);
        DbaObject.close(out);
      }
    }
  }

}
