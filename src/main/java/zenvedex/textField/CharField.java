/*
 * Text field that can refuse any insertion that would push its text past max_length bytes, beeping
 * instead. The constructors choose the initial text, the limit and whether the limit applies, and
 * getValue returns the text.
 */
package zenvedex.textField;

import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class CharField extends JTextField implements DbaTextField {
    private Toolkit toolkit;
    private int max_length=0;
    private boolean length_limited=false;
    private CharField field = null;

    public CharField() {
        this.field = this;
        this.toolkit = Toolkit.getDefaultToolkit();
        this.setBorder(BorderFactory.createLoweredBevelBorder());
    }

    public CharField(String str) {
        this();
        this.setValue(str);
    }

    /**
     * this(str) sets the text before the limit is switched on, so an initial value longer than
     * max_length is kept.
     */
    public CharField(String str, int max_length) {
        this(str);
        this.max_length = max_length;
        this.length_limited=true;
    }

    public CharField(int max_length) {
        this();
        this.max_length = max_length;
        this.length_limited=true;
    }

    /**
     * With limited false, max_length is stored but insertString ignores it.
     */
    public CharField(int max_length, boolean limited) {
        this();
        this.max_length = max_length;
        this.length_limited=limited;
    }

    public Object getValue() {
        return this.getText();
    }

    public void setValue(String value) {
        this.setText(value);
    }

    protected Document createDefaultModel() {
        return new CharDocument();
    }

    protected class CharDocument extends PlainDocument {
        public void insertString(int offs, String text, AttributeSet attributes) throws BadLocationException{
            if(length_limited){
                String temp=field.getText();
                if(temp==null || text==null){
                    return;
                }
                // Bytes are counted in the platform default charset, over the whole current text
                // plus the new text, so multi-byte characters count more than once. With
                // max_length 5 and the text abc, inserting de (total 5) is accepted and def (total
                // 6) is rejected.
                byte[] tmpByteArray=temp.getBytes();
                byte[] strByteArray=text.getBytes();
                if(tmpByteArray.length + strByteArray.length > max_length){
                    toolkit.beep();
                    return;
                }
            }
            super.insertString(offs, text, attributes);
        }
    }
}
