/*
 * Shows one wizard page in a fixed 640 by 480 dialog that cannot be resized. It takes its title
 * from the page and moves focus to the page's chosen component when one is given.
 */
package zenvedex.CommonUt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class DetailDialog extends JDialog {
    private JPanel self = new JPanel(new BorderLayout());
    private AbstractWizardPanel current = null;

    public DetailDialog(JDialog parent, boolean modal) {
	super(parent, modal);

	setLocation(200, 150);
	setSize(new Dimension(640, 480));
	setResizable(false);

	getContentPane().add(self);
    }

    public void setContent(AbstractWizardPanel content) {
	current = content;
        // Each call adds to the same centre slot of the holder panel, and the holder is then
        // revalidated and repainted.
        self.add(current, BorderLayout.CENTER);

	setTitle(current.getTitle());
	current.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	self.revalidate();
	self.repaint();
	Component comp = current.getFocusComponent();
	if (comp != null)
	    comp.requestFocus();
    }

}
