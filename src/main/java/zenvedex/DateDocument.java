/*
 * Keeps an attached text component to a fixed ten-character date: four year characters, a slash at
 * index 4, two month characters, a slash at index 7 and two day characters. insertString overlays
 * the typed text on the current content, checks and normalizes the result, then replaces all ten
 * characters. remove refills positions from the blank template instead of shortening the text. A
 * rejected edit leaves the text unchanged and calls errorOut. Both methods read the component's
 * text and move its caret, so the component must be using this document.
 */
package zenvedex;

import java.awt.Toolkit;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

public class DateDocument extends PlainDocument {
    /**
     * Blank template with spaces in every digit slot and the separators in place; insertString and
     * remove both rely on it being exactly ten characters long.
     */
    public final static String emptyDate = "    /  /  ";
    public static String initString = "    /  /  ";
    private int sep1 = 4;
    private int sep2 = 7;
    /**
     * Read once at construction from the first four characters of the formatted clock time, and
     * used to fill in a blank year.
     */
    private int currentYear;
    private JTextComponent textComponent;
    private int newOffset;
    private String currentDateTimeStr = null;
    private boolean isLeapYear = false;
	
    public DateDocument(JTextComponent tc) {
	  super();
	  textComponent = tc;
	  Calendar now = Calendar.getInstance();
      SimpleDateFormat sdf = 
            new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
      currentDateTimeStr= sdf.format(now.getTime());
      currentYear = 
            Integer.parseInt(currentDateTimeStr.substring(0, 4));
    }
	
    /**
     * Prints the rejected text and beeps; every caller returns right after this call, so the
     * document is left unchanged.
     */
    private void errorOut(String s) {
        System.out.println("**This beep is from DateDocrment --> " + s);
        Toolkit.getDefaultToolkit().beep();
    }    

    /**
     * Left-pads with zeros up to size and never trims a longer string, so "7" with size 2 gives
     * "07".
     */
    private String addZero (String s, int size) {
        int s_size = s.length();
        if (s_size >= size) 
            return s;
        StringBuffer sb=new StringBuffer(size);       
        int count = size - s_size;
        for (int i = 0; i < count; i++)
            sb.append('0');
        sb.append(s);
        return sb.toString();
    }

    /**
     * The same padding with spaces, which right-aligns a year shorter than four characters in its
     * slot.
     */
    private String addSpace(String s, int size) {
        int s_size = s.length();
        if (s_size >= size) 
            return s;
        StringBuffer sb=new StringBuffer(size);       
        int count = size - s_size;
        for (int i = 0; i < count; i++)
            sb.append(' ');
        sb.append(s);
        return sb.toString();
    }

    /**
     * Keeps only digit characters, so every non-digit is dropped, not just spaces; " 12" gives
     * "12".
     */
    private String removeSpace(String s) {
        int size = s.length();
        StringBuffer sb = new StringBuffer(size);      
        char ca[] = s.toCharArray();
        for (int i = 0; i < size; i++)
            if (Character.isDigit(ca[i]))
                sb.append(ca[i]);
        return sb.toString();
    }
	
    public void insertString(int offset, String s, 
        AttributeSet attributeSet) throws BadLocationException {
        if (s == null)
            return;
  	    int length = s.length();
        if (length == 0) {
  	        super.insertString(offset, s, attributeSet);
  	        return;
        }

        // Inserting the whole template first removes the component's current text, which resets
        // the field to blank.
        if (s.equals(initString)) {
            int len = textComponent.getText().length();
            if (len > 0)
                super.remove(offset, len);
            super.insertString(offset, s, attributeSet);
        } else {  

            // Typed text overwrites instead of shifting: typing "12" at offset 0 into the blank
            // template gives "12  /  /  ".
            String t = textComponent.getText();
  	        String new_s = t.substring(0, offset) + s + 
                (t.length() > offset+length ? 
                t.substring(offset+length) : "");

    	    // An edit that runs past the last day character is rejected.
    	    if ((offset + length) > 10) {
                errorOut(new_s);
                return;
            }

            if (new_s.equals(emptyDate)) {
                super.remove(0, 10);
                super.insertString(0, new_s, attributeSet);
                return;
            }

            // Both separators must stay in place, and every other slot must hold a digit or a
            // space.
            char ca[] = new_s.toCharArray();
            if (ca[sep1] != '/' || ca[sep2] != '/') {
                errorOut(new_s);
                return;
            }

	        for (int i = 0; i < 10; i++) {
                if (!atSeparator(i) && (!Character.isDigit(ca[i])) 
                    && (ca[i] != ' ')){
                    errorOut(new_s);
                    return;
                }
            }      		

            String year = new_s.substring(0, 4);
            String month = new_s.substring(5, 7);            
            String day = new_s.substring(8, 10);

            // The year is completed only once the edit ends at or past index 5: a blank year
            // becomes the current year, values below 70 get 2000 added and values from 70 to 99
            // get 1900 added, so 12 gets 2000 and 85 gets 1900.
            if ((offset + length) >= 5) {
                year = removeSpace(year);
                int iyear = (year.length() == 0) ? 
                    currentYear:
                    Integer.parseInt(year);
                if (iyear < 70)
                    iyear = iyear + 2000;
                else if ((iyear >= 70) && (iyear < 100))
                    iyear = iyear + 1900;
                year = Integer.toString(iyear);
            }

            // Applies the Gregorian leap-year rule; while the year is still being typed its
            // partial digits are used, and a blank year falls back to the current year.
            String yearDigits = removeSpace(year);
            int checkYear = (yearDigits.length() == 0) ?
                currentYear : Integer.parseInt(yearDigits);
            if ((checkYear % 400) == 0)
                isLeapYear = true;
            else if ((checkYear % 100) == 0)
                isLeapYear = false;
            else if ((checkYear % 4)==0)
                isLeapYear = true;
            else
                 isLeapYear = false;

            // A blank month counts as 1 for checking, and a month above 12 is rejected.
            int imonth = (month.trim().length() == 0) ?
                1 : Integer.parseInt(month.trim());
            
            if (imonth > 12) {
                errorOut(s);
                return;
            }
            // Once the edit reaches the month's second character, a month of 0 becomes 1 and the
            // month is rewritten from its number, dropping a leading space so addZero can pad it
            // (" 3" becomes "03"); before that the raw text, spaces included, is kept.
            if ((offset + length) >= 7) {
                if (imonth == 0)
                    imonth = 1;
                month = Integer.toString(imonth);
            }
            if ((offset + length) >= 8) {
                if (imonth == 0)
                    imonth = 1;
                month = Integer.toString(imonth);
            }

            // Days per month in a common year; February is checked separately through isLeapYear,
            // and a month of 0 is checked as January.
            int mon_days[] = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
            int iday = (day.trim().length() == 0) ?
                1 : Integer.parseInt(day.trim());
            
            if (imonth == 2) {
                if ((isLeapYear && iday > 29) || 
                    (!isLeapYear && iday > 28)) {
                errorOut(s);
                return;
                }
		    } else {
                if (imonth == 0)
                    imonth++;
                if (iday > mon_days[imonth-1]) {
                    errorOut(s);
                    return;
                }
            }
            // Only when the edit ends at the last character is a day of 0 raised to 1 and the day
            // rewritten from its number.
            if ((offset + length) >= 10) {
                if (iday == 0)
                    iday = 1;
                day = Integer.toString(iday);
            }

            // Rebuilds all ten characters and swaps them in, which assumes the document already
            // holds exactly ten.
            new_s = addSpace(year, 4) + '/' + addZero(month, 2) + '/' + 
                addZero(day, 2);
            super.remove(0, 10);
            super.insertString(0, new_s, attributeSet);

            // Puts the caret after the edit, stepping over a separator: an edit ending at index 4
            // puts the caret at 5.
            if (atSeparator(offset+length))
                textComponent.setCaretPosition(offset+length + 1);
            else
                textComponent.setCaretPosition(offset+length);
	    }
    }       

    public void remove(int offset, int length) 
        throws BadLocationException {		
        if (length == 0)
            return;
        else if (atSeparator(offset)) {
            super.remove(offset-1 , 1);
            super.insertString(offset-1 , " ", null);
            textComponent.setCaretPosition(offset-1);
        }
        else {
            // Otherwise the range is refilled from the template, which restores slashes and spaces
            // alike, so the text keeps its length of ten.
            int i = textComponent.getCaretPosition();
            super.remove(offset , length);
            super.insertString(offset, 
                emptyDate.substring(offset, (offset + length)), null);
                // Deleting behind the caret moves it to the deletion point, or one further back
                // when that point follows a separator; deleting ahead moves it past the cleared
                // character and any separator, or to 0 once the whole field is blank.
                if (offset < i) {
                    if (atSeparator(offset-1))
                        textComponent.setCaretPosition(offset-1);
                    else
                        textComponent.setCaretPosition(offset);
                } else {
                    if (atSeparator(offset+1))
                        textComponent.setCaretPosition(offset+2);
                    else {
                        if (textComponent.getText().equals(emptyDate)) {
                        textComponent.setCaretPosition(0);
                        }
                        else 
                        textComponent.setCaretPosition(offset + 1);	
                    }
                }
         }
    }     
      
    private boolean atSeparator(int offset) {
        return (offset == sep1) || (offset == sep2);
    }  
}
