/*
 * Menu item whose text, in any language but English, gets the mnemonic in parentheses unless the
 * text already holds that letter in either case. Constructors set text before the mnemonic, so
 * setMnemonic sees the final text and adds the suffix itself.
 */
package zenvedex.comp;

import zenvedex.locale.LocaleManager;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/** This is class  JMenuItem for DBAutility main package.
 * 
 * <p>DbaMenuItem Features:</p>
 * <ol> 
 * <li>If current language is not english, DbaMenuItem's text have (spelling Character)
 * unless the text already contains it.</li></ol>
 */

public class DbaMenuItem extends JMenuItem {

    public DbaMenuItem() {
    }
    
    public DbaMenuItem(String s,char c, ReflectionAction action1) {
	this();
	this.setText(s);
	this.setMnemonic(c);
	this.addActionListener(action1);
    }

    public DbaMenuItem(String s, char c, ReflectionAction action1,KeyStroke ks) {
	this();
	this.setText(s);
	this.setMnemonic(c);
	this.addActionListener(action1);
	this.setAccelerator(ks);
    }
    
    public DbaMenuItem(String s,char c) {
	this();
	this.setText(s);
	// '@' means no mnemonic, so the text is left without a suffix.
	if (c != '@')
	    this.setMnemonic(c);
    }

    public DbaMenuItem(String s,char c, KeyStroke ks) {
	this();
	this.setText(s);
	this.setMnemonic(c);
	this.setAccelerator(ks);
    }

    public void setMnemonic(char c) {
	super.setMnemonic(c);
	if (LocaleManager.getLanguageChoice() !=LocaleManager.ENGLISH) {
	    final String t = this.getText();
	    final String upper_t = t.toUpperCase();
	    final String lower_t = t.toLowerCase();
	    if (t.length()>0) {
		// Both case forms are checked, so 'f' in "File" adds nothing, while "Open" with 'X'
		// becomes "Open(X)".
		if (upper_t.indexOf(c)<0 && lower_t.indexOf(c)<0) {
		    super.setText(t+"("+c+")");
		}
	    }
	}
    }

    public void setText(String t) {
	// With no mnemonic yet, or in English, the text is shown as given; otherwise an empty text is
	// ignored and the previous text stays.
	if (this.getMnemonic()==0 || (LocaleManager.getLanguageChoice() ==LocaleManager.ENGLISH))
	    super.setText(t);
	else {
	    if (LocaleManager.getLanguageChoice() !=LocaleManager.ENGLISH) {
		final char c = (char)this.getMnemonic();
		final String upper_t = t.toUpperCase();
		final String lower_t = t.toLowerCase();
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
