/*
 * Password field that can cap the length of its content: its document model refuses any insertion
 * that would push the content past max_length and beeps instead. Limiting is on for the string and
 * single-int constructors and is chosen explicitly by the two-argument one. The no-argument
 * constructor leaves it off, with max_length 0. Gaining focus selects all text, so typing replaces
 * the old value.
 */
package zenvedex.textField;

import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.JPasswordField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class CharPasswordField extends JPasswordField implements DbaTextField {
    private int max_length=0;
    private boolean length_limited=false;
    private CharPasswordField field = null;
    private CharPasswordField current = null;

    public CharPasswordField(String str, int max_length) {
        this();
        this.max_length = max_length;
        this.length_limited=true;
        // This runs after the limit is set, so CharDocument already checks the initial text
        // against max_length.
        setValue(str);
    }

    public CharPasswordField(int max_length, boolean limited) {
        this();
        this.max_length = max_length;
        this.length_limited=limited;
    }

    public CharPasswordField(int max_length) {
        this(max_length, true);
    }

    public CharPasswordField() {
        field=this;
        current=this;
        try {
            jbInit();
        }
        catch(Exception e) {
            System.out.println(e.getMessage());
        }

    }

    public Object getValue() {
        return new String(this.getPassword());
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
                String temp=new String(field.getPassword());
                if(temp==null || text==null)
                    return;

                // The limit counts bytes in the platform default charset, not characters. With a
                // limit of 8 under UTF-8, four two-byte characters already fill it. The insertion
                // offset plays no part; only the total size matters.
                byte[] tmpByteArray=temp.getBytes();
                byte[] strByteArray=text.getBytes();
                // The whole insertion is rejected rather than truncated, so a pasted string that
                // would overflow adds nothing.
                if(tmpByteArray.length + strByteArray.length > max_length){
                    Toolkit.getDefaultToolkit().beep();
                    return;
                }
            }
            super.insertString(offs, text, attributes);
        }
    }

    private void jbInit() throws Exception {
        this.setBorder(BorderFactory.createLoweredBevelBorder());
        addFocusListener(
            (
            new FocusAdapter(){
                public void focusGained(FocusEvent e){
                    this_focusGained(e);
                }
            }
            )
        );
    }
    public void this_focusGained(FocusEvent e) {
        this.selectAll();
    }
}
