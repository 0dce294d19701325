/*
 * A text field for decimal numbers. It swaps in a document that refuses any insert holding a
 * character other than a digit, '.', '-', 'E' or 'e'. getValue parses the text on demand and
 * reports text it cannot parse, and setValue writes a value formatted with the US number format.
 */
package zenvedex.textField;

import zenvedex.GuiUt;

import java.awt.Toolkit;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class DoubleField extends JTextField implements DbaTextField{
    private NumberFormat numberFormatter;
    private int max_length = 0;
    private boolean length_limited = false;
    private DoubleField field= null;
    private DoubleField current=null;
    public DoubleField(double value,int columns) {
	super(columns);
	field =this;
	current=this;
        numberFormatter = NumberFormat.getNumberInstance(Locale.US);
        setValue(value);
    }

    public DoubleField() {
	this(5);
    }

    public DoubleField(int columns) {
	super(columns);
	field =this;
	current=this;
        numberFormatter = NumberFormat.getNumberInstance(Locale.US);
    }

    /**
     * An empty field returns null with no message. Non-empty text that Double.parseDouble rejects
     * beeps, shows an error dialog and also returns null, so callers must handle null in both
     * cases.
     */
    public Object getValue() {
        double retVal = 0.0;
	String t=getText();
        try {
            retVal = Double.parseDouble(t);
        } catch (NumberFormatException e) {
            if(t.length()>0){
		Toolkit.getDefaultToolkit().beep();
	        GuiUt.showErrorDlg(this, t + " can't be formatted as Double",null);
	    }
	    return null;
        }
        return new Double(retVal);
    }

    public void setValue(double value) {
        setText(numberFormatter.format(value));
    }

    /**
     * JTextField calls this while it is being constructed, so every DoubleField uses the filtering
     * document from the start.
     */
    protected Document createDefaultModel() {
        return new DoubleDocument();
    }

    protected class DoubleDocument extends PlainDocument {

        public void insertString(int offs, String str, AttributeSet a)
            throws BadLocationException {
	    // The limit compares the text already present with max_length, so the insert is refused
	    // once the field holds max_length characters.
	    if(length_limited){	       
		String temp=field.getText();
		if(temp.length()>=max_length) {
		   Toolkit.getDefaultToolkit().beep();
		   return;
	        }
	    }
        
            int length = str.length();
            for (int i = 0; i < length; i++) {
                // The whole string is refused if any one character fails. Pasting "1.5e3" goes in,
                // but "1,5" is dropped entirely. Position is not checked, so "--1" can be typed
                // and is only caught later by getValue.
                if (!Character.isDigit(str.charAt(i)) && str.charAt(i) != '.' && str.charAt(i) != '-' && str.charAt(i) != 'E' && str.charAt(i) != 'e') {
		    Toolkit.getDefaultToolkit().beep(); 
                    return;
	        }
            }
            super.insertString(offs, str, a);
        }
    }
}
