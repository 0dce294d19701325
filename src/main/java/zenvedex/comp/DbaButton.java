package zenvedex.comp;

import zenvedex.locale.LocaleManager;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * DbaButton is JButton for ZENVEDEX.
 * <p>DbaButton has below mark:</p>
 * <ol> 
 * <li>if current language's not english,it's mark is spelling(mneminic).
 *     <b>(</b> and <b>)</b></li>
 * <li>its tooltip is its text.</li>
 * <li>BevelBorder, Size is 80 x 20 pixels, Margin is 0,0,0,0
 * </ol>
 * <p>Example:</p>
 * <p><b>new DbaButton("Close",'X')</b>Display in English is</p>
 * <p><b>Close</b>
 * <p>Display in other languages is&#160;&#160;<b>Close(X)</b>
 *
 */
public class DbaButton extends JButton {
    /**
     * Holds the text as last passed to setText, without the "(c)" suffix.
     */
    private String text=null;
    
    /**
     * Constructor for Button
     */
    public DbaButton(Dimension d, String s, char c, ImageIcon imageIcon, ReflectionAction ra) {
	// Uses a raised bevel border.
	this(d,true);
	this.setText(s);
	this.setMnemonic(c);
	this.setToolTipText(s);
	if (imageIcon!=null) {
	    this.setIcon(imageIcon);
	}
	if (ra!=null)
	    this.addActionListener(ra);
    }
    
    /**
     * Constructor for Button
     */
    public DbaButton(Dimension d, String s, char c, ReflectionAction ra) {
	this(d,s,c,null,ra);
    }
    
    /** Constructor for DbaButton
     *
     */
    public DbaButton(String s, char c, ReflectionAction ra) {
	// The default size is 80 x 20 pixels.
	this(new Dimension(80,20),s,c,ra);
    }
    
    /** Constructor for DbaButton
     *
     * @param d Dimension
     * @param raisedBorder <p>If <tt>raisedBorder</tt> is true,Border is RaisedBevelBorder.</p>
     * @param s ButtonText or ToolTipText
     * @param c Mnemonic Character
     * @param icon <p>if<tt>icon</tt>'s not null,DbaButton has Icon</p>
     * @param action1 it's ActionListener for actionPerformed method. 
     */
    public DbaButton(Dimension d,boolean raisedBorder, String s, char c, ImageIcon icon, ReflectionAction action1) {
	this(d,raisedBorder);
	this.setText(s);
	this.setMnemonic(c);
	this.setToolTipText(s);
	if (icon!=null) {
	    this.setIcon(icon);
	}
	if (action1!=null)
	    this.addActionListener(action1);
    }
    
    /** Constructor for DbaButton
     *
     * @param s button's text.
     * @param c mnemonic
    */
    public DbaButton(String s, char c) {
	this(new Dimension(80,20),s,c,null);
    }
    
    /** Constructor for DbaButton
     *
     * @param d Button's dimension.
     * @param raisedBorder <tt>raisedBorder</tt> is true, if container has null LayoutManager,
     * <tt>raisedBorder should be false</tt>
     */
    public DbaButton(Dimension d,boolean raisedBorder) {
	// Setting all three sizes to d keeps layouts from resizing the button.
	this.setPreferredSize(d);
	this.setMaximumSize(d);
	this.setMinimumSize(d);
	this.setMargin(new Insets(0,0,0,0));
	if (raisedBorder) {
	    this.setBorder(BorderFactory.createRaisedBevelBorder());
	}
    }
    
    /** Constructor for DbaButton
     *
     * @param d Button's dimension.
     */
    public DbaButton(Dimension d) {
	this(d,true);
    }
    
    public DbaButton() {
	this(new Dimension(80,20));
    }
    
    /**
     * <pre>
     * Change Mnemonic.
     * if current language is english, then display original text(tooltip text.)
     * else it display original text(spelling char)<br/>
     * </pre>
     * @param c mnemonic
     */
    public void setMnemonic(char c) {
	// In English only the mnemonic changes. Otherwise "(c)" is appended when the text lacks c in
	// either case, e.g. "Close" with 'C' is unchanged.
	super.setMnemonic(c);
	if (LocaleManager.getLanguageChoice() !=LocaleManager.ENGLISH) {
	    final String ptext = this.getText();
	    int pos = ptext.indexOf(Character.toLowerCase(c));
	    if (pos >=0) return;
	    pos = ptext.indexOf(Character.toUpperCase(c));
	    if (pos >=0) return;
	    String tempText = ptext;
	    // Empty text gets no suffix.
	    if (tempText.length()>0) {
		int endIndex = -1;
		pos = tempText.indexOf('(');
		// A '(' at index 0 is not treated as a suffix, so "(A)" with 'B' becomes "(A)(B)".
		if (pos>0) {
		    endIndex = tempText.indexOf(')');
		    if (endIndex>0) {
			// Text from the first '(' onward is dropped, e.g. "Close(Q)" with 'X' becomes
			// "Close(X)". This applies only when a ')' occurs anywhere in the text.
			tempText = String.copyValueOf(tempText.toCharArray(),0,tempText.indexOf('('));
		    }
		}
		// super.setText leaves the text field holding the plain text.
		super.setText(tempText+"("+c+")");
	    }
	}
    }
    
    /**
     * @return original text.
     * 
     */
    public String getRealText() {
	// Falls back to the displayed text while no text has been set through setText.
	if (text!=null) return text;
	return super.getText();
    }
    
    /** <pre>
     * <b>see javax.swing.AbstractButton#setText</b><br>
     * if you have Mnemonic, then you should set this one again.<br>
     * if current language is not english and, if text's have not speling char <br>
     * then speling char attached at end of <tt>String s</tt>.<br>
     * Example)<br>
     * <table><tr><td><tt>button.setMnemonic('X')</tt><br>
     * <tt>button.setText("Select Table")</tt></td></tr>
     * <tr><td>after <b>setText</b>, buttons text is <b>"Select Table(X)"</b>
     * </td></tr></table><br>
     * @param s the Text description.
     * </pre>
     */
    public void setText(String s) {
	this.text = s;
	// With no mnemonic yet, the text is shown as given. Constructors call setText before
	// setMnemonic so the suffix is added once.
	if (this.getMnemonic()==0 || (LocaleManager.getLanguageChoice() ==LocaleManager.ENGLISH))
	    super.setText(s);
	else {
	    if (LocaleManager.getLanguageChoice() !=LocaleManager.ENGLISH) {
		final char c = (char)this.getMnemonic();
		int pos = s.indexOf(Character.toLowerCase(c));
		if (pos >=0) {
		    super.setText(s);
		    return;
		}
		pos = s.indexOf(Character.toUpperCase(c));
		if (pos>=0) {
		    super.setText(s);
		    return;
		} 
		pos = s.indexOf('(');
		// Unlike setMnemonic, a '(' at index 0 counts here, so "(A)" with 'B' becomes "(B)".
		if (pos>=0 && s.indexOf(')')>=0) {
		    String mid = String.copyValueOf(s.toCharArray(),0,s.indexOf('('));
		    super.setText(mid+"("+c+")");
		} else {
		    super.setText(s+"("+c+")");
		}
	    }
	}
    }
}
