/*
 * Opens a URL with an external command chosen by the operating system and reports failure in an
 * error dialog. An IOException at launch is reported at once. A nonzero exit is reported later, by
 * a thread that waits for the process and posts the dialog on the Swing event thread.
 */
package zenvedex;

import zenvedex.locale.LocaleManager;
import zenvedex.resource.DBAResourceBundle;

import java.awt.Component;
import java.io.IOException;

import javax.swing.SwingUtilities;

/**
 * Opens a URL or a file in the platform's browser.
 */
public class WebBrowser {
    public static boolean isWindowsPlatform() {
        String os = System.getProperty("os.name");
        // A missing os.name property counts as non-Windows.
        return os != null && os.startsWith("Windows");
    }

    /**
     * Asks the platform to open the URL: url.dll on Windows, xdg-open elsewhere.
     * A browser that cannot be started is reported in an error dialog.
     */
    public static void displayURL(final Component comp, final String url) {
        String[] cmd = isWindowsPlatform()
            ? new String[] {"rundll32", "url.dll,FileProtocolHandler", url}
            : new String[] {"xdg-open", url};
        try {
            final Process process = Runtime.getRuntime().exec(cmd);
            new Thread() {
                public void run() {
                    try {
                        // waitFor blocks until the command exits, so it runs here instead of on
                        // the caller's thread; an interrupt ends the wait with no dialog.
                        if (process.waitFor() != 0) {
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    showFailure(comp, url, null);
                                }
                            });
                        }
                    } catch (InterruptedException e) {
                    }
                }
            }.start();
        } catch (IOException e) {
            showFailure(comp, url, e.getMessage());
        }
    }

    private static void showFailure(Component comp, String url, String moreinfo) {
        // The message text comes from the current locale's resource bundle and is combined with
        // the URL.
        DBAResourceBundle res = new DBAResourceBundle("zenvedex.dbautproperties.zenvedex.Res", LocaleManager.getLocale());
        GuiUt.showErrorDlg(comp, GuiUt.mapStringForProperty(res.getString("Fail_to_open_browser"), url), moreinfo);
    }
}
