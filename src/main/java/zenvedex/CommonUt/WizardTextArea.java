/*
 * Builds a wizard header panel with a large bold title at the top. Below the title, unless
 * haveText is false, sits a read-only, wrapped text area whose background matches the button
 * colour.
 */
package zenvedex.CommonUt;

import zenvedex.GuiUt;
import zenvedex.locale.LocaleManager;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class WizardTextArea extends JPanel
{
    private boolean haveText = true;

    public WizardTextArea(String title, String text)
    {
	this(title, text, true);
    }

    public WizardTextArea(String title, String text, boolean haveText)
    {
	super();

	this.haveText = haveText;

 	JLabel label = new JLabel(title);
	Font f = GuiUt.getDefaultFont();
	if (f != null) {
	    // The title is bold and 8 points larger than the default GUI font, for example 12 becomes
	    // 20. With no default font it falls back to 20-point Dialog.
	    label.setFont(new Font(f.getName(), Font.BOLD, f.getSize() + 8));
        } else {
	    label.setFont(new Font("Dialog", Font.BOLD, 20));
        }

	JTextArea textarea = new JTextArea(text);
	textarea.setBackground(UIManager.getColor("Button.background"));
	// The empty 4-pixel right border keeps wrapped text off the panel's right edge.
	textarea.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 4));
	textarea.setEditable(false);
        textarea.setLineWrap(true);
	
	// Words stay whole only when English is chosen; in other languages lines break at any
	// character.
	if (LocaleManager.getLanguageChoice() == LocaleManager.ENGLISH) {
	    textarea.setWrapStyleWord(true);
	} else {
	    textarea.setWrapStyleWord(false);
	}

	this.setLayout(new BorderLayout(0,0));
        this.add(label, BorderLayout.NORTH);
	// The text area is always built but is added only when haveText is true, leaving a title-only
	// panel otherwise.
	if (this.haveText) {
	    this.add(textarea, BorderLayout.CENTER);
	}

    }
}
