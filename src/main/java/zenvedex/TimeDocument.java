/*
 * Keeps a text component's content as a fixed eight-character HH:MM:SS string with colons at
 * positions 2 and 5. Typing overwrites characters in place, deletion writes blanks back instead of
 * shortening the text, and each candidate string is checked for digits, separators and ranges
 * before it is written; rejected input beeps and leaves the text unchanged. Both overrides also
 * move the caret of the component given to the constructor, skipping separators.
 */
package zenvedex;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

public class TimeDocument extends PlainDocument {
  public final static String emptyTime = "  :  :  ";
  public final static String zeroTime = "00:00:00";

  // Text that replaces the whole content when inserted.
  public static String initString = emptyTime;

  // Separators in positions 2 and 5
  private static int sep1 = 2, sep2 = 5;

  private JTextComponent textComponent;
  private int newOffset;

  public TimeDocument(JTextComponent tc) {
    textComponent = tc;
  }

  /**
   * Left-pads with zeros: addZero("5", 2) gives "05"; a string already at least size long comes
   * back unchanged.
   */
  private String addZero(String s, int size) {
    int s_size = s.length();

    if(s_size >= size) {
      return s;
    }
    StringBuffer sb = new StringBuffer(size);
    int count = size - s_size;
    for(int i = 0; i < count; i++) {
      sb.append('0');
    }
    sb.append(s);
    return sb.toString();
  }

  private void errorOut(String s) {
    System.out.println("**This beep is from TimeDocrment --> " + s);
    Toolkit.getDefaultToolkit().beep();
  }

  public void insertString(int offset, String s, AttributeSet attributeSet)
    throws BadLocationException {
    int length = s.length();

    // Handle initialization of the text.
    if(s.equals(initString)) {
      int len = textComponent.getText().length();
      if(len > 0) {
        super.remove(offset, len);
      }
      super.insertString(offset, s, attributeSet);
    }
    else {
      String t = textComponent.getText();
      // Overlays s onto the current text from offset, replacing as many characters as s has, so
      // typing 3 at offset 0 of the blank template gives "3 :  :  ".
      String new_s
      = t.substring(0, offset) + s +
        (t.length() > offset + length ?
          t.substring(offset + length) : "");

      if(offset + length > 8) {
        errorOut(new_s);
        return;
      }
      // An all-blank time is set directly.
      if(new_s.equals(emptyTime)) {
        super.remove(0, 8);
        super.insertString(0, new_s, attributeSet);
        return;
      }
      char[] ca = new_s.toCharArray();
      // Numbers may not be placed at separator positions
      if(ca[sep1] != ':' || ca[sep2] != ':') {
        errorOut(new_s);
        return;
      }
      // Every other position must be a digit or a blank.
      for(int i = 0; i < 8; i++) {
        if(i == sep1 || i == sep2) {
          continue;
        }
        if(!Character.isDigit(ca[i]) && ca[i] != ' ') {
          errorOut(new_s);
          return;
        }
      }
      String hour = new_s.substring(0, 2);
      int ihour = 0;
      if(hour.trim().length() > 0) {
        ihour = Integer.parseInt(hour.trim());
        if(ihour > 24) {
          errorOut(new_s);
          return;
        }
      }
      String min = new_s.substring(3, 5);
      int imin = 0;
      if(min.trim().length() > 0) {
        imin = Integer.parseInt(min.trim());
        // Hour 24 is accepted only with zero minutes and seconds, and any value above 59 is
        // rejected.
        if(imin  > 0 &&  ihour == 24 || imin > 59) {
          errorOut(new_s);
          return;
        }
      }
      String sec = new_s.substring(6, 8);
      int isec = 0;
      if(sec.trim().length() > 0) {
        isec = Integer.parseInt(sec.trim());
        if(isec  > 0 &&  ihour == 24 || isec > 59) {
          errorOut(new_s);
          return;
        }
      }

      // Each field is zero-padded once the edit has moved past it: in "5 :  :  ", typing 3 at
      // offset 3 ends at 4, so the hour becomes "05" and the text "05:3 :  "; a blank hour becomes
      // "00" the same way.
      if( (offset + length) >= 3) {
        hour = addZero(Integer.toString(ihour), 2);
      }
      if( (offset + length) >= 6) {
        min = addZero(Integer.toString(imin), 2);
      }
      if( (offset + length) >= 8) {
        sec = addZero(Integer.toString(isec), 2);
      }

      // Once past the hour field, rebuild the whole text.
      if( (offset + length) >= 3) {
        // The superclass methods are called directly, so this document's own remove and its caret
        // handling do not run during the rebuild.
        super.remove(0, 8);
        new_s = hour + ':' + min + ':' + sec;
        super.insertString(0, new_s, attributeSet);
      }
      else {
        super.remove(offset, length);
        super.insertString(offset, s, attributeSet);
      }
      // Skip over a separator when the caret lands on one.
      if(atSeparator(offset + length)) {
        textComponent.setCaretPosition(offset + length + 1);
      }
      else {
        textComponent.setCaretPosition(offset + length);
      }
    }
  }

  /**
   * Deleting a separator instead blanks the digit before it and puts the caret there; any other
   * deletion writes the matching blanks of emptyTime back in place.
   */
  public void remove(int offset, int length) throws BadLocationException {
    if(length == 0) {
      return;
    }
    if(atSeparator(offset)) {
      super.remove(offset - 1, 1);
      super.insertString(offset - 1, " ", null);
      textComponent.setCaretPosition(offset - 1);
    }
    else {
      // A caret after offset means a backward delete, so the caret stays at offset, or offset - 1
      // when that is a separator; otherwise it moves past the blank and any following separator,
      // or to 0 when the field is all blank.
      int i = textComponent.getCaretPosition();
      super.remove(offset, length);
      super.insertString(offset, emptyTime.substring(offset, offset + length),
      null);
      // Reset cursor position based on the direction of deletion
      if(offset < i) {
        if(atSeparator(offset - 1)) {
          textComponent.setCaretPosition(offset - 1);
        }
        else {
          textComponent.setCaretPosition(offset);
        }
      }
      else {
        if(atSeparator(offset + 1)) {
          textComponent.setCaretPosition(offset + 2);
        }
        else if(textComponent.getText().equals(emptyTime)) {
          textComponent.setCaretPosition(0);
        }
        else {
          textComponent.setCaretPosition(offset + 1);
        }
      }
    }
  }

  private boolean atSeparator(int offset) {
    return offset == sep1 || offset == sep2;
  }
}
