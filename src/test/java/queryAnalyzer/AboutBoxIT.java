package queryAnalyzer;

import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import zenvedex.AboutBox;
import testutil.Gui;

/** Runs on the packaged jar: the version and build come from its manifest. */
public class AboutBoxIT {
  @Test
  public void aboutBoxShowsVersionAndBuildFromTheManifest() throws Exception {
    Gui.writeConfig("ABOUTDB", "");
    final QueryFrame frame = Gui.startAndLogin("ABOUTDB", "pw");
    Thread t = Gui.start(new Runnable() {
      public void run() {
        frame.menubar.aboutMenuItem.doClick();
      }
    });
    AboutBox box = Gui.waitFor(AboutBox.class, "About JSQLTool");
    String text = Gui.text(box);
    // The newline checks that the version ends its line.
    assertTrue(text, text.contains("JSQLTool 1.0\n"));
    Matcher build = Pattern.compile("Build No\\.: 1\\.0 \\((\\d{4})-\\d\\d-\\d\\d, #\\d+\\)").matcher(text);
    assertTrue(text, build.find());
    assertTrue(text, text.contains("Copyright (c) 1995-" + build.group(1) + " Vendor One Ltd. "));
    box.OK_Button_actionPerformed(null);
    Gui.join(t);
  }
}
