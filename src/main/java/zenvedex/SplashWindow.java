package zenvedex;

import zenvedex.resource.DBAImageResource;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * The splash window shown in the middle of the screen while a tool starts: the tool's /images/splash.gif.
 */
public class SplashWindow extends JWindow {
    public SplashWindow() {
        JLabel label = new JLabel(DBAImageResource.getResource(getClass(), "/images/splash.gif"));
        label.setBorder(BorderFactory.createRaisedBevelBorder());
        getContentPane().add(label, BorderLayout.CENTER);
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }
}
