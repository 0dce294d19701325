/*
 * Text field for smallint values. Its document accepts only digits, plus the minus sign unless the
 * field was built as positive, and getValue parses the text as a Short. Text beyond the 16-bit
 * range is clamped to Short.MIN_VALUE or Short.MAX_VALUE with a beep. Text that does not parse
 * beeps and returns null.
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

/* --------------------------------------------
   SmallintField definition
   handle min value(neg. support)
   --------------------------------------------*/
public class SmallintField extends JTextField implements DbaTextField
  {
    private NumberFormat smallintFormatter;
    /**
     * These limits are compared as text by isOverFlow, not as numbers.
     */
    private static String MAX_VALUE = "32767";
    private static String MIN_VALUE = "-32768";
    /**
     * When true, the document rejects the minus sign, so only digits can be typed.
     */
    private boolean positive = false;

    public SmallintField()
    {
      smallintFormatter = NumberFormat.getNumberInstance(Locale.US);
      smallintFormatter.setParseIntegerOnly(true);
    }

    public SmallintField(short value)
    {
      this();
      setValue(value);
    }
    
    public SmallintField(boolean positive)
    {
      this();
      this.positive = positive;
    }

    /**
     * Overflow is checked before parsing, so an out-of-range value is clamped instead of being
     * parsed. Empty text is not an overflow but fails to parse, so the result is null.
     */
    public Object getValue()
    {
      short retVal = 0;
      try
      {
        String t = getText().trim();
        if(isOverFlow(t))      
        {
          Toolkit.getDefaultToolkit().beep();
          
          System.out.println(t+" is over flow the smallint range");
          if(t.startsWith("-"))
            retVal = Short.MIN_VALUE;
          else
            retVal = Short.MAX_VALUE;
        }
        else
          retVal = smallintFormatter.parse(getText()).shortValue();
      }
      catch(ParseException e)
      {
        Toolkit.getDefaultToolkit().beep();
        return null;
      }

      return new Short(retVal);
    }

    /**
     * Compares length first, then goes character by character against the limit with the same
     * sign. For example, 40000 has five characters like 32767 and its first digit 4 is greater
     * than 3, so it overflows. Likewise, -32769 matches -32768 until its last digit 9 exceeds 8.
     * Text equal to a limit returns false.
     */
    public boolean isOverFlow(String t)
    {
      if(t.startsWith("-"))
      {
        if(t.length() > MIN_VALUE.length()) return true;
        
        if(t.length() < MIN_VALUE.length()) return false;
        
        int size = t.length();
        for(int i=0;i<size;i++)
        {
          if(t.charAt(i) > MIN_VALUE.charAt(i))
            return true;

          if(t.charAt(i) < MIN_VALUE.charAt(i))
            return false;
        } // end for
        
        
      }
      else
      {
        if(t.length() > MAX_VALUE.length()) return true;
        
        if(t.length() < MAX_VALUE.length()) return false;
        
        int size = t.length();
        for(int i=0;i<size;i++)
        {
          if(t.charAt(i) > MAX_VALUE.charAt(i))
            return true;

          if(t.charAt(i) < MAX_VALUE.charAt(i))
            return false;
        } // end for
      } // end if
      
      return false;
    }

    public void setValue(short value)
    {
      setText(smallintFormatter.format(value));
    }

    protected Document createDefaultModel()
    {
      return new SmallintDocument();
    }

    protected class SmallintDocument extends PlainDocument
    {
      /**
       * If any character is neither a digit nor an allowed minus sign, the whole inserted string
       * is rejected, not just the bad characters. So pasting 12a inserts nothing.
       */
      public void insertString(int offs, String str, AttributeSet a)
        throws BadLocationException
        {

          int size = str.length();

          for(int i= 0;i < size;i++)
            if(!Character.isDigit(str.charAt(i)))
              if(str.charAt(i)!='-' || positive)
              {
                Toolkit.getDefaultToolkit().beep();
                return;
              }

          super.insertString(offs, str, a);
        }
    } // end SmallintDocument

  } // end SmallintField
