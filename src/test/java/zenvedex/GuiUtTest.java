/*
 * Checks that the error dialog takes its texts and button labels from the resource bundle, and
 * that mapStringForProperty puts the value in place of the percent sign.
 */
package zenvedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import testutil.Gui;

public class GuiUtTest {
  @Test
  public void errorDialogHasItsLabelsFromTheResBundle() throws Exception {
    Thread t = Gui.start(new Runnable() {
      public void run() {
        // The call blocks until the dialog closes, so it runs on its own thread while the test
        // reads the dialog.
        GuiUt.showErrorDlg(null, "Disk full", "more about it");
      }
    });
    ShowErrorDlg dlg = Gui.waitFor(ShowErrorDlg.class, "Error");
    String text = Gui.text(dlg);
    assertTrue(text, text.contains("Disk full"));
    assertTrue(text, text.contains("OK") && text.contains("More Info"));
    // Pressing OK closes the dialog so the action thread can end and be joined.
    dlg.OK_Button_actionPerformed(null);
    Gui.join(t);
  }

  @Test
  public void mapStringForPropertyPutsTheValueAtThePercentSign() {
    // The two-argument form pads the value with a space on each side, giving two spaces around
    // a.txt. The form with false adds no padding, and a pattern with no percent sign gets the
    // value appended after a space.
    assertEquals("File  a.txt  is gone", GuiUt.mapStringForProperty("File % is gone", "a.txt"));
    assertEquals("Fail to show as GIF image", GuiUt.mapStringForProperty("Fail to show as % image", "GIF", false));
    assertEquals("No percent x", GuiUt.mapStringForProperty("No percent", "x"));
  }
}
