/*
 * Text field whose document refuses any insertion containing a character for which
 * DBAHex.isHexDigit is false, and beeps instead. getValue and setValue pass the text through
 * unchanged.
 */
package zenvedex.textField;

import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class BinaryField extends JTextField implements DbaTextField {
    private Toolkit toolkit;
    private BinaryField field = null;
    private BinaryField current = null;

    public BinaryField(){
        this(5);
    }

    /**
     * The int is the column width handed to JTextField, and the no-argument constructor uses 5.
     * JTextField's constructor calls createDefaultModel, so the ByteDocument filter is in place
     * before this body runs.
     */
    public BinaryField(int i) {
        super(i);
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        field=this;
        current=this;
        this.toolkit = Toolkit.getDefaultToolkit();
    }

    public Object getValue() {
        return this.getText();
    }

    public void setValue(Object value) {
        // value must be non-null, since toString is called on it.
        this.setText(value.toString());
    }

    protected Document createDefaultModel() {
        return new ByteDocument();
    }

    protected class ByteDocument extends PlainDocument {
        /**
         * Every character is checked before anything is inserted, so a paste with one bad
         * character inserts nothing.
         */
        public void insertString(int offs, String text, AttributeSet attributes) throws BadLocationException{
            int len=text.length();
            for(int i=0; i<len; i++){
                if(!DBAHex.isHexDigit(text.charAt(i))){
                    toolkit.beep();
                    return;
                }
            }
            super.insertString(offs, text, attributes);
        }
    }

    private void jbInit() throws Exception{
    }
}
