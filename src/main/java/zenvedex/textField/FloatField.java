/*
 * A text field for float input. Its document filters typed or pasted text down to characters that
 * can appear in a decimal or exponent number. getValue parses the trimmed text and returns null
 * when it is empty or unparsable, beeping and showing an error dialog only when non-empty text
 * fails.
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

public class FloatField extends JTextField implements DbaTextField{
    private NumberFormat numberFormatter;
    private int max_length = 0;
    private boolean length_limited = false;
    private FloatField field= null;
    private FloatField current=null;

    public FloatField(float value,int columns) {
	this(columns);
        setValue(value);
    }
    public FloatField(int columns) {
	super(columns);
	field =this;
	current=this;
        numberFormatter = NumberFormat.getNumberInstance(Locale.US);
    }
    public FloatField() {
	this(5);
    }
    /**
     * Empty text returns null silently. Text such as "1.2.3" passes the input filter but fails
     * Float.parseFloat, so it beeps, shows the dialog and returns null.
     */
    public Object getValue() {
        float retVal = 0.0f;
	String t=getText().trim();
        try {
	    retVal= Float.parseFloat(t);
        } catch (NumberFormatException e) {
	    if(t.length()>0){
		Toolkit.getDefaultToolkit().beep();
		GuiUt.showErrorDlg(this, t + " can't be formatted as Float",null);
	    }
	    return null;
        }
	return new Float(retVal);
    }

    public void setValue(float value) {
        setText(Float.toString(value));
    }

    /**
     * JTextField calls this while it is being constructed to build its document, so every instance
     * gets the filtering model.
     */
    protected Document createDefaultModel() {
        return new DoubleDocument();
    }


    protected class DoubleDocument extends PlainDocument {

        public void insertString(int offs, String str, AttributeSet a)
            throws BadLocationException {
	    if(length_limited){
		String temp=field.getText();
		if(temp.length()>=max_length) {
		   Toolkit.getDefaultToolkit().beep();
		   return;
	        }
	    }
        
            int length = str.length();
            // Each character is checked on its own, with no check on its position or how often it
            // appears. One character outside digits, '.', '-', 'E' or 'e' rejects the whole
            // inserted string.
            for (int i = 0; i < length; i++) {
                if (!Character.isDigit(str.charAt(i)) && str.charAt(i) != '.' && str.charAt(i) != '-' && str.charAt(i) != 'E' && str.charAt(i) != 'e') {
		    Toolkit.getDefaultToolkit().beep(); 
                    return;
	        }
            }
            super.insertString(offs, str, a);
        }
    }
}
