/*
 * A panel with a path text box and a "..." button. Pressing the button builds a new file chooser
 * (a LockedJFileChooser rooted at default_dir when locked), picks its starting directory from the
 * typed text, default_dir or the working directory, and writes an approved selection back into the
 * box. Every constructor ends in the six-argument array form, which stores the settings and lays
 * out the parts. A single listener is called with a null event after each accepted selection and
 * on key events in the box.
 */
package zenvedex.textField;

import zenvedex.GuiUt;
import zenvedex.comp.DbaFileChooser;
import zenvedex.comp.LockedJFileChooser;
import zenvedex.locale.LocaleManager;
import zenvedex.util.PlatformUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

/**
 * Path field
 */
public class FilePathField extends JPanel {
  /**
   * Holds the chooser from the most recent browse, so getFileFilter returns "" until the button
   * has been pressed once.
   */
  DbaFileChooser chooser = null;
  /**
   * Used only to decide whether the typed text looks like a path worth starting the chooser in.
   */
  String fileseparator = System.getProperty("file.separator");
  CharField File_Path = new CharField(255, true);
  public JButton Browse_Button = new JButton();
  /**
   * When true, the chooser shows directories only and the full selected path is always stored.
   */
  boolean isDirectorlyOnly = false;
  private Component parent_comp = null;
  private String button_text = null;
  /**
   * Starting directory when the text holds no usable path. A chosen file whose parent equals it
   * exactly is stored by name alone.
   */
  private String default_dir = null;
  /**
   * Selects the locked chooser, and disables the button at layout time when there is no
   * default_dir.
   */
  private boolean islocked = false;
  private FileFilter[] filter = null;
  /**
   * Only one listener is kept, and it always receives null instead of an event.
   */
  ActionListener listener = null;

  public FilePathField(boolean isDirectoryOnly) {
    this(null, null, null, isDirectoryOnly, false, (FileFilter) null);
  }

  public FilePathField(boolean isDirectoryOnly, FileFilter[] filter) {
    this(null, null, null, isDirectoryOnly, false, filter);
  }

  public FilePathField(Component comp, boolean isDirectoryOnly, FileFilter afilter) {
    this(comp, null, null, isDirectoryOnly, false, afilter);
  }

  public FilePathField(Component comp, boolean isDirectoryOnly, FileFilter[] filter) {
    this(comp, null, null, isDirectoryOnly, false, filter);
  }

  public FilePathField(Component comp, String default_dir, String buttonText, boolean isDirectoryOnly) {
    this(comp, default_dir, buttonText, isDirectoryOnly, false, (FileFilter)null);
  }
  public FilePathField(Component comp,boolean isDirectoryOnly) {
    this(comp, null, null, isDirectoryOnly, false, (FileFilter) null);
  }
  /**
   * Delegates with a null array, then wraps the single filter in a one-element array. This works
   * because the filter list is read only when the button is pressed.
   */
  public FilePathField(Component comp, String default_dir, String buttonText, boolean isDirectoryOnly, boolean islocked, FileFilter afilter) {
    this(comp, default_dir, buttonText, isDirectoryOnly, islocked, (FileFilter[])null);
    if (afilter != null) {
      filter = new FileFilter[1];
      filter[0] = afilter;
    }
  }
  public FilePathField(Component comp, String default_dir, String buttonText, boolean isDirectoryOnly, boolean islocked, FileFilter[] filter) {
    parent_comp = comp;
    this.default_dir = default_dir;
    this.button_text = buttonText;
    this.isDirectorlyOnly = isDirectoryOnly;
    this.islocked = islocked;
    this.filter = filter;
    // A layout failure is only printed, so construction still completes.
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Add action listener
   * @param l ActionListener
   */
  public void addActionListener(ActionListener l) {
    // Replaces any earlier listener rather than adding to it.
    this.listener = l;
  }

  private void jbInit() throws Exception {
    File_Path.setCaretPosition(0);
    this.setLayout(new BorderLayout());
    Browse_Button.setMargin(new Insets(2, 2, 2, 2));
    Browse_Button.setText("...");
    Browse_Button.setPreferredSize(new Dimension(22, 22));
    Browse_Button.setBorder(BorderFactory.createRaisedBevelBorder());
    Browse_Button.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        FilePathField.this.Browse_Button_actionPerformed(e);
      }
    });
    File_Path.setBorder(null);
    // keyTyped forwards only when PlatformUtil allows it, while keyReleased always does. On those
    // platforms the listener can fire twice for one keystroke.
    File_Path.addKeyListener(new KeyAdapter() {
      public void keyTyped(KeyEvent e) {
        if (PlatformUtil.isKeyTypedEnabled()) {
          File_Path_keyReleased(e);
        }
      }

      public void keyReleased(KeyEvent e) {
        File_Path_keyReleased(e);
      }
    });
    this.add(File_Path, "Center");
    this.add(Browse_Button, "East");
    if (islocked && this.default_dir == null) {
      Browse_Button.setEnabled(false);
    }
  }
  /**
   * Set text-field background
   * @param b Color
   */
  public void setTextBackground(Color b) {
    File_Path.setBackground(b);
  }

  /**
   * Set button label
   * @param b String
   */
  public void setButtonText(String b) {
    this.button_text = b;
  }

  public void setText(String text) {
    File_Path.setText(text);
  }
  public String getText() {
    return File_Path.getText();
  }
  /**
   * Returns the description of the filter chosen in the last dialog, or "" before any dialog.
   */
  public String getFileFilter() {
    String filterName = "";
    if (chooser != null) {
      filterName = chooser.getFileFilter().getDescription();
    }
    return filterName;
  }
  public void setEnabled(boolean enable) {
    super.setEnabled(enable);
    File_Path.setEnabled(enable);
    Browse_Button.setEnabled(enable);
  }

  /**
   * A fresh chooser is built on every press, so filters and directory from an earlier dialog are
   * not carried over.
   */
  void Browse_Button_actionPerformed(ActionEvent e) {
    if (islocked) {
      this.chooser = new LockedJFileChooser(default_dir);
    }
    else {
      this.chooser =new DbaFileChooser();
    }
    if (filter != null) {
      int size = filter.length;
      for (int i = 0; i < size; i++) {
        chooser.addChoosableFileFilter(filter[i]);
      }
    }
    chooser.setLocale(LocaleManager.getLocale());
    String path = File_Path.getText();
    // The separator must appear after the first character. A bare name such as "report.txt" falls
    // back to default_dir or the working directory.
    if (path != null && path.length() > 0 && path.indexOf(fileseparator) > 0) {
      chooser.setCurrentDirectory(path);
    }
    else if (default_dir != null) {
      chooser.setCurrentDirectory(default_dir);
    }
    else {
      chooser.setCurrentDirectory(System.getProperty("user.dir"));
    }

    if (isDirectorlyOnly) {
      chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    }
    chooser.setMultiSelectionEnabled(false);
    chooser.setFileHidingEnabled(false);
    // The "Open" default is stored in the field, so it stays in effect for later presses unless
    // setButtonText changes it.
    if (button_text == null) {
      button_text = "Open";
    }
    int state = chooser.showDialog(parent_comp, button_text);
    // A cancelled or closed dialog leaves the text unchanged and notifies no one.
    if (state != chooser.APPROVE_OPTION) {
      return;
    }

    File f = chooser.getSelectedFile();
    if (f == null) {
      return;
    }
    if (f.getPath() == null) {
      return;
    }
    // Paths over 254 characters are rejected. The error goes to a dialog when a parent component
    // exists, otherwise to the console, and the text and listener are left untouched.
    if (f.getPath().length() > 254) {
      if (parent_comp != null) {
        GuiUt.showErrorDlg(parent_comp,"File path is longer than 254.",null);
      }
      else {
        System.out.println("File path is longer than 254.");
      }
    }
    else {
      if (isDirectorlyOnly) {
        File_Path.setText(f.getPath());
        File_Path.setCaretPosition(0);
      }
      else {
        // For example, with default_dir "C:\work", choosing "C:\work\a.txt" stores "a.txt" while
        // "C:\other\a.txt" stores the full path. The match is an exact string comparison.
        String pathname = f.getParent();
        if (pathname.equals(default_dir)) {
          File_Path.setText(f.getName());
          File_Path.setCaretPosition(0);
        }
        else {
          File_Path.setText(f.getPath());
          File_Path.setCaretPosition(0);
        }
      }
      // Reached only after the text was actually replaced.
      if (listener != null) {
        listener.actionPerformed(null);
      }
    }
  }

  /**
   * Both key handlers route here. The key itself is ignored, so any key, arrows included, notifies
   * the listener.
   */
  void File_Path_keyReleased(KeyEvent e) {
    if (listener != null) {
      listener.actionPerformed(null);
    }
  }

}
