/*
 * Checks which help page opens. The Help menu, whose accelerator is F1, opens jsql.main. The help
 * button of each dialog opens that dialog's own page in the shared viewer frame.mainHB.
 */
package queryAnalyzer;

import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import org.junit.BeforeClass;
import org.junit.Test;

import preferences.PreferencesDlg;
import testutil.Gui;

public class HelpTest {
  private static QueryFrame frame;

  @BeforeClass
  public static void login() throws Exception {
    Gui.writeConfig("HELPDB", "");
    frame = Gui.startAndLogin("HELPDB", "pw");
  }

  /** Presses the help button of the dialog and returns the page the viewer shows. */
  private static String helpOf(java.awt.Container dlg) throws Exception {
    Gui.find(dlg, HelpButton.class).doClick();
    return shownPage();
  }

  /**
   * Waits for the help window, reads the page ID shown, then hides the viewer so that each check
   * starts with it closed.
   */
  private static String shownPage() throws Exception {
    Gui.waitFor(Window.class, "JSQL Help");
    String id = frame.mainHB.getCurrentID().id;
    frame.mainHB.setDisplayed(false);
    return id;
  }

  @Test
  public void helpMenuAndF1OpenTheMainPage() throws Exception {
    assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), frame.menubar.helpMenuItem.getAccelerator());
    frame.menubar.helpMenuItem.doClick();
    assertEquals("jsql.main", shownPage());
  }

  @Test
  public void eachDialogsHelpButtonOpensItsPage() throws Exception {
    assertEquals("jsql.login", helpOf(new LoginDlg(frame, true).getContentPane()));
    assertEquals("jsql.batch", helpOf(new RunBatchDlg(frame, true).getContentPane()));
    assertEquals("jsql.preferences", helpOf(new PreferencesDlg(frame).getContentPane()));
    // The save dialog is built on another thread and waited for, like the modal dialogs of the
    // other tests; Cancel lets that thread end.
    Thread t = Gui.start(new Runnable() {
      public void run() {
        new SaveCommandDlg(frame, true);
      }
    });
    SaveCommandDlg save = Gui.waitFor(SaveCommandDlg.class, "Save Command");
    assertEquals("jsql.save", helpOf(save.getContentPane()));
    save.cancelButton_actionPerformed(null);
    Gui.join(t);
  }
}
