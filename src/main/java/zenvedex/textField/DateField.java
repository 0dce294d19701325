/*
 * Monospaced date entry field over a DateDocument mask of the form yyyy/mm/dd, with blanks shown
 * as spaces. getDateText normalises the typed text, or returns null when it is incomplete. The
 * focus listener uses that null to keep focus in the field. isChanged compares the normalised text
 * with initStr, which jbInit and setInitValue record.
 */
package zenvedex.textField;

import zenvedex.DateDocument;

import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;
import javax.swing.text.BadLocationException;

/**
 * This class is responsible for displaying and editing the date.
 */

public class DateField extends JTextField {
    /**
     *  string presentation of initial date time.
     *  null means initial date is undefined.
     *  There are some methods to manipulate with date values.
     */
    public String initStr = null;

    /**
     * String presentation of empty date
     */

    static public String emptydate = "    /  /  ";

    /**
     * Reads the first ten characters and splits year, month and day at offsets 0-4, 5-7 and 8-10.
     * The all-blank mask is returned as it is, while a blank part or a single-digit zero month or
     * day gives null. Two-digit years above 70 get 19 and the rest get 20, so 71 becomes 1971 and
     * 70 becomes 2070. A single-digit month or day is zero-padded.
     */
    public String getDateText(){
        String s=null;
        try{
            s=super.getText(0,10);
        }catch(BadLocationException e){
        }
        if(s.equals(emptydate)){
            return emptydate;
        }
        String year  = s.substring(0,4).trim();
        String month = s.substring(5,7).trim();
        String day   = s.substring(8,10).trim();
        if(year.length()==0){
            return null;
        }
        if(month.length()==0){
            return null;
        }
        if(month.length()==1){
            Integer i =new Integer( month);
            if(i.intValue()==0){
                return null;
            }
        }
        if(day.length()==0){
            return null;
        }
        if(day.length()==1){
            Integer i =new Integer( day);
            if(i.intValue()==0){
                return null;
            }
        }
        if(year.length()==2){
            Integer i =new Integer( year);
            if(i.intValue()>70){
                year="19"+year;
            }else{
                year="20"+year;
            }
        }
        if(month.length()==1){
            month="0"+month;
        }
        if(day.length()==1){
            day="0"+day;
        }
        return year+"/"+month+"/"+day;
    }
    //Construct the field
    public DateField() {
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    //Component initialization
    private void jbInit() throws Exception {
        this.setFont(new java.awt.Font("Monospaced", Font.PLAIN, 12));
        this.setDocument(new DateDocument(this));
        // initString is assigned through the class, so it is a static value shared by every
        // DateDocument, including the one in DateTimeField.
        DateDocument.initString = emptydate;
        this.setText(DateDocument.initString);
        initStr = getDateText();
        addFocusListener(
            (
            new FocusAdapter(){
                public void focusLost(FocusEvent e){
                    this_focusLost(e);
                }
            }
            )
        );
    }

    /**
     * An incomplete date takes focus back, so the user can leave only with a complete or fully
     * blank date.
     */
    void this_focusLost(FocusEvent e) {
        if(getDateText()==null){
            grabFocus();
        }
    }

    /**
     * Set initial date time value. As parameter string representation of date time is used.
     */

    public void setInitValue(Object value){
        if(value!=null){
            initStr  = (String)value;
            DateDocument.initString = (String)value ;
            this.setText(DateDocument.initString);
            // initStr is replaced by its normalised form so that isChanged compares like with
            // like. If value is not a complete date, this makes initStr null, and any complete
            // date then counts as changed.
            initStr = getDateText();
        } else {
            initStr = "    /  /  ";
            DateDocument.initString = initStr;
            this.setText(DateDocument.initString);
            initStr = getDateText();
        }
    }

    /**
     * Is date time value changed
     */

	public boolean isChanged(){
        // An incomplete date never counts as changed, and the blank mask counts as unchanged only
        // when initStr is also the blank mask.
        String curStr = getDateText();
        if(curStr==null){
            return false;
        }
        if(curStr.equals(initStr)){
            return false;
        }
        return true;
    }
}
