package zenvedex.comp;

import zenvedex.locale.LocaleManager;

import javax.swing.JRadioButtonMenuItem;

/** This is class  JRadioButtonMenuItem for DBAutility mainpackage.
 *
 * <p>DbaRadioMenuItem Features:</p>
 * <ol>
 * <li>If current language is not english, DbaRadioMenuItem's text have (spelling Character)</li></ol>
 * <p>Example:</p>
 * <p><b>new DbaRadioMenuItem("New",'N')</b> is</p>
 * <p><b>New</b>&#160;&#160;or&#160;&#160;<b>New(N)</b></p>
 *
 */

public class DbaRadioMenuItem extends JRadioButtonMenuItem {

    /**
     * Constructor for DbaRadioMenuItem
     */
    public DbaRadioMenuItem(String s, char c) {
	this();
	this.setText(s);
	this.setMnemonic(c);
    }

    /**
     * Constructor for DbaRadioMenuItem
     */
    public DbaRadioMenuItem(String s, char c, ReflectionAction action1) {
	this();
	this.setText(s);
	this.setMnemonic(c);
	this.addActionListener(action1);
    }

    /**
     * Constructor for DbaRadioMenuItem
     */
    public DbaRadioMenuItem() {
	super();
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
	// Unlike DbaMenu, the text is not checked. Every call appends another suffix, e.g. "New"
	// becomes "New(N)", and a second call gives "New(N)(N)".
	super.setMnemonic(c);
	if (LocaleManager.getLanguageChoice() !=LocaleManager.ENGLISH) {
	    final String t = this.getText();
	    // Empty text gets no suffix here.
	    if (t.length()>0)
		super.setText(t+"("+c+")");
	}
    }

    public void setText(String t) {
	// While the mnemonic is 0 the text is shown as given. The constructors rely on this to add the
	// suffix once.
	if (this.getMnemonic()==0 || (LocaleManager.getLanguageChoice() ==LocaleManager.ENGLISH))
	    super.setText(t);
	else {
	    if (LocaleManager.getLanguageChoice() !=LocaleManager.ENGLISH) {
		final char c = (char)this.getMnemonic();
		// Appends unconditionally, even to empty text, e.g. "" with 'N' becomes "(N)".
		super.setText(t+"("+c+")");
	    }
	}
    }
}
