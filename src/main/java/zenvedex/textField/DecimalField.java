/*
 * Text field for decimal numbers whose document admits only digits, '.', '-', 'E' and 'e'.
 * getValue checks the text with Double.parseDouble and returns the text itself when it parses.
 */
package zenvedex.textField;

import zenvedex.GuiUt;

import java.awt.Toolkit;
import java.text.DecimalFormat;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class DecimalField extends JTextField implements DbaTextField{
    private int precision=17;
    private int scale=6;
    private DecimalFormat formatter=null;

    public DecimalField(int precision, int scale){
        this.precision=precision;
        this.scale=scale;

        // The formatter is set to no digit grouping and exactly scale fraction digits.
        formatter=new DecimalFormat();
        formatter.setGroupingSize(0);
        formatter.setDecimalSeparatorAlwaysShown(false);
        formatter.setMaximumFractionDigits(scale);
        formatter.setMinimumFractionDigits(scale);

    }

    /**
     * Empty text quietly gives null. Other text that fails to parse, such as 1.2.3 or a lone minus
     * that the filter lets through, beeps, shows an error dialog and gives null. A valid value
     * comes back as the String, not as a Double.
     */
    public Object getValue(){
        double retVal=0.0;
        String t=getText();
        try{
            retVal = Double.parseDouble(t);
        } catch(NumberFormatException e){
            if(t.length() > 0) {
                Toolkit.getDefaultToolkit().beep();
                GuiUt.showErrorDlg(this, t + " can't be formatted as Double", null);
            }
            return null;
        }
        return t;
    }

    protected Document createDefaultModel(){
        return new DoubleDocument();
    }
    protected class DoubleDocument extends PlainDocument{
        /**
         * One disallowed character rejects the whole inserted string.
         */
        public void insertString(int offs, String text, AttributeSet attributes) throws BadLocationException{
            int size=text.length();
            for(int i=0; i<size; i++){
                if(!Character.isDigit(text.charAt(i))){
                    if((text.charAt(i)!='.') && (text.charAt(i)!='-') && (text.charAt(i)!='E') && (text.charAt(i)!='e')){
                        Toolkit.getDefaultToolkit().beep();
                        return;
                    }
                }
            }
            super.insertString(offs, text, attributes);
        }
    }
}
