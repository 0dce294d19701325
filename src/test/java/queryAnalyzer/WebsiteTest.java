/*
 * Checks that the website menu item and the home-page button of the about box each pass the vendor
 * address to the browser launcher, and that a failing address ends in an error dialog. Each launch
 * is read from a log file that gains one line per address opened.
 */
package queryAnalyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import testutil.Gui;
import zenvedex.AboutBox;
import zenvedex.ShowErrorDlg;
import zenvedex.WebBrowser;
import zenvedex.comp.DbaButton;

public class WebsiteTest {
  private static String opened(File log, int lines) throws Exception {
    // Polls every 100 ms for about 10 seconds at most, until the log exists and holds the given
    // number of lines. It then returns whatever the log holds, so a timeout shows up as a failed
    // equality rather than as an exception.
    for (int i = 0; i < 100 && (!log.exists() || Files.readAllLines(log.toPath()).size() < lines); i++)
      Thread.sleep(100);
    return new String(Files.readAllBytes(log.toPath()));
  }

  @Test
  public void websiteMenuAndAboutHomeButtonOpenTheBrowser() throws Exception {
    Gui.writeConfig("WEBDB", "");
    final QueryFrame frame = Gui.startAndLogin("WEBDB", "pw");
    File log = new File("opened-urls.txt");
    log.delete();
    frame.menubar.websiteMenuItem.doClick();
    assertEquals("http://www.vendor.example\n", opened(log, 1));
    for (DbaButton b : Gui.all(new AboutBox(frame, 0).getContentPane(), DbaButton.class))
      if (b.getText().equals("www.vendor.example"))
        b.doClick();
    // Both launches append to the log, so the address is expected twice.
    assertEquals("http://www.vendor.example\nhttp://www.vendor.example\n", opened(log, 2));

    String text = Gui.dialogText(new Runnable() {
      public void run() {
        WebBrowser.displayURL(frame, "http://fail.example");
      }
    }, ShowErrorDlg.class);
    assertTrue(text, text.contains("Cannot open  http://fail.example  in a browser."));
  }
}
