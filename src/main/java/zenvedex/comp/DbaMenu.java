package zenvedex.comp;

import zenvedex.locale.LocaleManager;

import javax.swing.JMenu;

/** This is class  JMenu for DBAutility mainpackage.
 *
 * <p>DbaMenu Features:</p>
 * <ol>
 * <li>If current language is not english, DbaMenu's text have (spelling Character)
 * unless the text already contains it.</li></ol>
 *    
 */

public class DbaMenu extends JMenu {
    /**
     * basic constructor for DbaMenu
     */
    public DbaMenu() {
    }
    
    /**
     * @param s text
     * @param c mnemonic
     */
    public DbaMenu(String s, char c) {
	// setText runs while the mnemonic is 0, so it stores plain text. setMnemonic then adds the
	// suffix.
	this();
	this.setText(s);
	this.setMnemonic(c);
    }

    /**
     * <pre>
     * Change Mnemonic.
     * if current language is english, then display original text(tooltip text.)
     * else it display original text(spelling char)
     * </pre>
     * @param c mnemonic
     */
    public void setMnemonic(char c) {
	// Non-English text lacking c in either case gets "(c)" appended. An existing suffix is kept,
	// so later calls accumulate, e.g. "File(x)(y)".
	super.setMnemonic(c);
	if (LocaleManager.getLanguageChoice() !=LocaleManager.ENGLISH) {
	    final String t = this.getText();
	    final String upper_t = t.toUpperCase();
	    final String lower_t = t.toLowerCase();
	    // Empty text gets no suffix.
	    if (t.length()>0) {
		if (upper_t.indexOf(c)<0 && lower_t.indexOf(c)<0) {
		    super.setText(t+"("+c+")");
		}
	    }
	}
    }
    
    public void setText(String t) {
	if (this.getMnemonic()==0 || (LocaleManager.getLanguageChoice() ==LocaleManager.ENGLISH))
	    super.setText(t);
	else {
	    if (LocaleManager.getLanguageChoice() !=LocaleManager.ENGLISH) {
		final char c = (char)this.getMnemonic();
		final String upper_t = t.toUpperCase();
		final String lower_t = t.toLowerCase();
		// With a mnemonic set in a non-English language, empty text is ignored and the previous
		// text stays.
		if (t.length()>0) {
		    if (upper_t.indexOf(c)<0 && lower_t.indexOf(c)<0) {
			super.setText(t+"("+c+")");
		    } else if (t.length()>0) {
			super.setText(t);
		    }
		}
	    }
	}
    }
}
