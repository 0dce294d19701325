/*
 * A text field for whole-number input. Its document keeps only digits and an optional leading
 * minus sign, and can cap the total length. getValue parses the trimmed text, and clamps values
 * beyond the int range to Integer.MIN_VALUE or MAX_VALUE by comparing strings with the limits'
 * decimal forms.
 */
package zenvedex.textField;

import java.awt.Toolkit;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Integer field
 */
public class IntegerField extends JTextField implements DbaTextField {
  private NumberFormat integerFormatter =
    NumberFormat.getNumberInstance(Locale.US);
  private int max_length = 0;
  private boolean positive = false;
  private boolean length_limited = false;
  public IntegerField field = null;
  /**
   * The limits as decimal strings, "2147483647" and "-2147483648", which isOverFlow compares
   * against digit by digit.
   */
  private static String MAX_VALUE = new Integer(Integer.MAX_VALUE).toString();
  private static String MIN_VALUE = new Integer(Integer.MIN_VALUE).toString();

  public IntegerField(int columns) {
    super(columns);
    field = this;
    integerFormatter.setParseIntegerOnly(true);
  }

  public IntegerField(int value, int columns, int max_length) {
    this(columns);
    setValue(value);
    this.max_length = max_length;
    length_limited = true;
  }

  public IntegerField(boolean positive) {
    this(5);
    this.positive = positive;
  }
  public IntegerField(int max_length, boolean flag, boolean positive) {
    this(5);
    this.max_length = max_length;
    length_limited = flag;
    this.positive = positive;
  }
  public IntegerField(int max_length, boolean flag) {
    this(5);
    this.max_length = max_length;
    length_limited = flag;
  }
  public IntegerField(int value, int columns) {
    this(columns);
    setValue(value);
  }
  public IntegerField() {
    this(5);
  }
  /**
   * Empty text or a lone "-" makes the parse throw ParseException, so the result is null. For
   * example, "99999999999" is longer than MAX_VALUE, so it returns Integer.MAX_VALUE after
   * printing a notice.
   */
  public Object getValue() {
    int retVal = 0;
    try {
      String t = getText().trim();
      if (this.isOverFlow(t)) {
        System.out.println(t + " is over flow the int range");
        if (t.startsWith("-")) {
          retVal = Integer.MIN_VALUE;
        }
        else
          retVal = Integer.MAX_VALUE;
      }
      else
        retVal = integerFormatter.parse(t).intValue();
    }
    catch (ParseException e) {
      return null;
    }
    return new Integer(retVal);
  }
  /**
   * Length is compared first, so a string with leading zeros counts as longer. For equal lengths,
   * the first differing character decides. For example, "2147483648" matches the limit up to its
   * last '8' > '7', so it is overflow, while a string equal to the limit is not.
   */
  public boolean isOverFlow(String t) {
    if (t.startsWith("-")) {
      if (t.length() > MIN_VALUE.length()) {
        return true;
      }
      else if (t.length() < MIN_VALUE.length()) {
        return false;
      }
      else {
        for (int i = 0, size = t.length(); i < size; i++) {
          if (t.charAt(i) > MIN_VALUE.charAt(i)) {
            return true;
          }
          else if (t.charAt(i) < MIN_VALUE.charAt(i)){
            return false;
          }
        }
      }
    }
    else {
      if (t.length() > MAX_VALUE.length()) {
        return true;
      }
      else if (t.length() < MAX_VALUE.length()) {
        return false;
      }
      else {
        for (int i = 0, size = t.length(); i < size; i++) {
          if (t.charAt(i) > MAX_VALUE.charAt(i)) {
            return true;
          }
          else if (t.charAt(i) < MAX_VALUE.charAt(i)){
            return false;
          }
        }
      }
    }
    return false;
  }

  public void setValue(int value) {
    setText(Integer.toString(value));
  }
  /**
   * Non-blank text goes through Integer.parseInt, which throws NumberFormatException for
   * non-integer or out-of-range text. Empty or all-space text is set unchanged.
   */
  public void setValue(String value) {
    if (value.length() > 0) {
      if (value.trim().length() > 0) {
        int i = Integer.parseInt(value.trim());
        setValue(i);
      }
      else {
        setText(value);
      }
    }
    else {
      setText(value);
    }
  }
  protected Document createDefaultModel() {
    return new IntegerDocument();
  }

  protected class IntegerDocument extends PlainDocument {
    public void insertString(int offs, String str, AttributeSet a) throws
      BadLocationException {
      if (str == null) {
        return;
      }
      char[] source = str.toCharArray();
      char[] result = new char[source.length];
      int j = 0;
      if (length_limited) {
        String temp = field.getText();
        // The cap counts the whole inserted string before filtering. For example, with max_length
        // 3 and text "12", inserting "3" fits, but inserting "34" beeps and inserts nothing.
        if (temp.length() + source.length > max_length) {
          Toolkit.getDefaultToolkit().beep();
          return;
        }
      }
      // Invalid characters are dropped one by one with a beep, while valid ones are kept, so
      // pasting "1a2" inserts "12".
      for (int i = 0, length = result.length; i < length; i++) {
        if (Character.isDigit(source[i])) {
          result[j++] = source[i];
        }
        else if (!positive && offs == 0 && i == 0 && source[i] == '-') {
          result[j++] = source[i];
        }
        else {
          Toolkit.getDefaultToolkit().beep();
        }
      }
      super.insertString(offs, new String(result, 0, j), a);
    }
  }
  /**
   * Set whether a leading minus sign is rejected
   * @param b boolean
   */
  public void setPositive(boolean b) {
    positive = b;
  }

}
