package testutil;

import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import queryAnalyzer.LoginDlg;
import queryAnalyzer.QueryFrame;
import zenvedex.comp.SteppedComboBox;
import zenvedex.textField.CharField;
import zenvedex.textField.CharPasswordField;

/**
 * Drives JSQL's windows from a test: modal dialogs block the thread that opens them, so actions
 * run on threads of their own while the test finds, reads and closes the windows they open.
 */
public final class Gui {
  public static final long WAIT = 20000;

  private Gui() {
  }

  /** Runs the action on a thread of its own. */
  public static Thread start(Runnable action) {
    Thread t = new Thread(action);
    // Daemon, so an action left blocked on a modal dialog cannot keep the JVM alive.
    t.setDaemon(true);
    t.start();
    return t;
  }

  public static void join(Thread t) throws InterruptedException {
    // Waits at most WAIT, 20 s. A thread still alive prints its stack, so the failure shows where
    // it blocked.
    t.join(WAIT);
    if (t.isAlive()) {
      for (StackTraceElement e : t.getStackTrace())
        System.err.println("blocked at " + e);
      throw new AssertionError("action still blocked");
    }
  }

  /** Waits for a showing window of that type whose title holds the text (null: any). */
  public static <T extends Window> T waitFor(Class<T> type, String title) throws InterruptedException {
    long end = System.currentTimeMillis() + WAIT;
    while (System.currentTimeMillis() < end) {
      for (Window w : Window.getWindows()) {
        // title() gives "" for windows that are neither Dialog nor Frame, so these match only when
        // title is null. The first match in getWindows order wins.
        if (type.isInstance(w) && w.isShowing() && (title == null || title(w).contains(title))) {
          Thread.sleep(300); // lets a modal dialog's show() reach its wait
          return type.cast(w);
        }
      }
      Thread.sleep(50);
    }
    throw new AssertionError("no " + type.getSimpleName() + " window titled " + title);
  }

  public static String title(Window w) {
    return w instanceof java.awt.Dialog ? ((java.awt.Dialog) w).getTitle()
        : w instanceof java.awt.Frame ? ((java.awt.Frame) w).getTitle() : "";
  }

  /** Runs the action, waits for the dialog it opens, returns the dialog's texts and closes it. */
  public static String dialogText(Runnable action, Class<? extends Window> type) throws InterruptedException {
    Thread t = start(action);
    Window dlg = waitFor(type, null);
    String text = text(dlg);
    close(dlg);
    join(t);
    return text;
  }

  /** Hides the window; disposing is left to the code that opened it (two disposes at once can hang AWT). */
  public static void close(Window w) {
    w.setVisible(false);
  }

  /** The texts of the labels, buttons and text components in the container. */
  public static String text(Container c) {
    StringBuilder sb = new StringBuilder();
    // Labels, buttons and text components give one line each, in depth-first order. Other
    // components add nothing, and a null text is appended as "null".
    for (Component comp : all(c, Component.class)) {
      if (comp instanceof JLabel)
        sb.append(((JLabel) comp).getText()).append('\n');
      else if (comp instanceof AbstractButton)
        sb.append(((AbstractButton) comp).getText()).append('\n');
      else if (comp instanceof JTextComponent)
        sb.append(((JTextComponent) comp).getText()).append('\n');
    }
    return sb.toString();
  }

  /** The components of that type in the container, in the order they were added. */
  public static <T> List<T> all(Container c, Class<T> type) {
    List<T> found = new ArrayList<T>();
    // Depth-first: a container comes before its children, and every Swing component is searched,
    // since each is a Container.
    for (Component comp : c.getComponents()) {
      if (type.isInstance(comp))
        found.add(type.cast(comp));
      if (comp instanceof Container)
        found.addAll(all((Container) comp, type));
    }
    return found;
  }

  public static <T> T find(Container c, Class<T> type) {
    List<T> found = all(c, type);
    // The first in that depth-first order, or null when there is none.
    return found.isEmpty() ? null : found.get(0);
  }

  /** Answers the file chooser the action opens with the file; returns the action's thread. */
  public static Thread chooseFile(Runnable action, File file) throws InterruptedException {
    Thread t = start(action);
    JFileChooser chooser = null;
    long end = System.currentTimeMillis() + WAIT;
    // Polls every 50 ms until a showing window holds a chooser or WAIT passes.
    while (chooser == null && System.currentTimeMillis() < end) {
      for (Window w : Window.getWindows())
        if (w.isShowing() && w instanceof Container && find((Container) w, JFileChooser.class) != null)
          chooser = find((Container) w, JFileChooser.class);
      Thread.sleep(50);
    }
    assertNotNull("file chooser", chooser);
    // Returns at once; the caller must join the returned thread to see the action finish.
    chooser.setSelectedFile(file);
    chooser.approveSelection();
    return t;
  }

  /** Writes dmconfig.ini with one database section and removes the database and preferences of earlier runs. */
  public static void writeConfig(String db, String extra) throws IOException {
    File dir = new File(System.getProperty("user.dir"));
    // listFiles gives null when the folder is missing, which the loop allows. Only the entries are
    // removed, not the folder.
    File[] old = new File(dir, "db-" + db).listFiles();
    for (int i = 0; old != null && i < old.length; i++)
      old[i].delete();
    new File(dir, "jsql.xml").delete();
    new File(dir, "jsqlpreferences.xml").delete();
    FileWriter w = new FileWriter(new File(dir, "dmconfig.ini"));
    // For "WEBDB" this writes [WEBDB] with DB_DBDIR = db-WEBDB. extra is appended as is, so it
    // must carry its own line ends.
    w.write("; written by the tests\n[" + db + "]\nDB_DBDIR = db-" + db + "\nDB_USRID = SYSADM\n" + extra);
    w.close();
  }

  /** Runs jsql.main (the start class is in the default package) on a thread of its own. */
  public static Thread startJsql() {
    return start(new Runnable() {
      public void run() {
        try {
          // The cast to Object passes the empty array as the one String[] argument, instead of
          // spreading it as zero varargs.
          Class.forName("jsql").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        } catch (Exception e) {
          throw new RuntimeException(e);
        }
      }
    });
  }

  /** Starts JSQL as its main method does and logs in through the login dialog it opens. */
  public static QueryFrame startAndLogin(String db, String password) throws Exception {
    Thread t = startJsql();
    LoginDlg dlg = waitFor(LoginDlg.class, null);
    login(dlg, db, password);
    // Fails after WAIT unless the start thread ends once the login is through.
    join(t);
    // Points System.out and System.err back at the process's own streams, with autoflush, whatever
    // the start set them to.
    System.setOut(new java.io.PrintStream(new java.io.FileOutputStream(java.io.FileDescriptor.out), true));
    System.setErr(new java.io.PrintStream(new java.io.FileOutputStream(java.io.FileDescriptor.err), true));
    // Read from the static field, not from the start thread.
    return QueryFrame.frame;
  }

  public static void login(LoginDlg dlg, String db, String password) {
    find(dlg.getContentPane(), SteppedComboBox.class).setSelectedItem(db);
    find(dlg.getContentPane(), CharPasswordField.class).setText(password);
    dlg.okButton_actionPerformed(null);
  }

  public static CharField userField(LoginDlg dlg) {
    return find(dlg.getContentPane(), CharField.class);
  }
}
