/*
 * Panel that puts a date field on a DateDocument beside a time field on a TimeDocument. The focus
 * listeners fill a blank time with 00:00:00 once a date is present. setDateTime splits one string
 * across the two fields, and getDateTime and getValue join them back with a space.
 * parseSpaceString turns loose input into separate date and time strings.
 */
package zenvedex.textField;

import zenvedex.DateDocument;
import zenvedex.GuiUt;
import zenvedex.TimeDocument;

import java.awt.GridLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class DateTimeField extends JPanel implements DbaTextField{
    private JTextField Date_Field = new JTextField();
    private JTextField Time_Field = new JTextField();
    private DateDocument date_doc = new DateDocument(Date_Field);
    private TimeDocument time_doc = new TimeDocument(Time_Field);

    public DateTimeField(){
        try {
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    private void jbInit() throws Exception{
        this.setLayout(new GridLayout());

        this.add(Date_Field, null);
        this.add(Time_Field, null);
        Date_Field.setDocument(date_doc);
        Time_Field.setDocument(time_doc);
        // A blank time mask is filled with midnight only when the date is not blank. In every
        // other case an empty string is passed to time_doc.insertString at offset 8, the length of
        // the time mask.
        Time_Field.addFocusListener(new java.awt.event.FocusAdapter(){
            public void focusLost(FocusEvent e){
                try{
                    if(Time_Field.getText().equals("  :  :  ")){
                        if(!Date_Field.getText().equals("    /  /  ")){
                            time_doc.insertString(0, "00:00:00", null);
                            return;
                        }
                    }
                    time_doc.insertString(8, "", null);
                }
                catch(Exception ble){System.out.println(ble.getMessage());}

            }
        });
        Date_Field.addFocusListener(new java.awt.event.FocusAdapter(){
            public void focusLost(FocusEvent e){
                try{
                    // The date document gets the same empty insert at offset 10, its mask length,
                    // before the blank-time check runs.
                    date_doc.insertString(10, "", null);
                    if(Time_Field.getText().equals("  :  :  ")){
                        if(!Date_Field.getText().equals("    /  /  ")){
                            time_doc.insertString(0, "00:00:00", null);
                        }
                    }
                }
                catch(Exception ble){System.out.println(ble.getMessage());}
            }
        });

    }

    /**
     * dt must contain a space: the date is the part before the first space and the time is
     * everything after it. With no space, indexOf gives -1 and substring throws. Setting
     * date_doc.initString also changes the static value that DateField uses.
     */
    public void setDateTime(String dt){
        int index = dt.indexOf(" ");
        date_doc.initString = dt.substring(0, index);
        time_doc.initString = dt.substring(index + 1);
        Date_Field.setText(dt.substring(0, index));
        Time_Field.setText(dt.substring(index + 1));
    }

    /**
     * Unlike getValue, this returns null for a blank date and puts 00:00:00 in place of a blank
     * time.
     */
    public String getDateTime(){
        if(Date_Field.getText().equals("    /  /  ")){
            return null;
        }
        if(Time_Field.getText().equals("  :  :  ")){
            return Date_Field.getText() + " " + "00:00:00";
        }
        return Date_Field.getText() + " " + Time_Field.getText();
    }

    public Object getValue(){
        return Date_Field.getText() + " " + Time_Field.getText();
    }

    public void setEnabled(boolean enable) {
        Date_Field.setEnabled(enable);
        Time_Field.setEnabled(enable);
    }

    /**
     * After trimming and dropping one quote at each end, the text goes through
     * GuiUt.convertStrToTime, and a negative result is replaced by 0. The number is then converted
     * back with GuiUt.convertTimeToStr and must parse with the yyyy/MM/dd HH:mm:ss pattern. Any
     * exception is printed and gives null.
     */
    public static String[] parseSpaceString(String inStr) {
        inStr = inStr.trim();
        if(inStr.startsWith("\"")) {
            inStr = inStr.substring(1, inStr.length());
        }
        if(inStr.endsWith("\"")) {
            inStr = inStr.substring(0, inStr.length() - 1);
        }
        inStr = removeSpaceBeforeSlashAndColon(inStr);
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

            int i1 = GuiUt.convertStrToTime(inStr);
            String t1 = null;
            if(i1 < 0) {
                t1 = GuiUt.convertTimeToStr(0);
            } else {
                t1 = GuiUt.convertTimeToStr(i1);
            }
            Date dateTime = sdf.parse(t1);
            SimpleDateFormat dsdf = new SimpleDateFormat("yyyy/MM/dd");
            SimpleDateFormat tsdf = new SimpleDateFormat("HH:mm:ss");
            String[] sA = {dsdf.format(dateTime), tsdf.format(dateTime)};
            return sA;
        } catch(Exception e) {
            System.out.println(e.getMessage());
        }
        return null;
    }
    /**
     * Each loop repeats until no match remains past position 0, so 12 / 3 becomes 12/ 3 and then
     * 12/3. A match at the very start is never touched.
     */
    private static String removeSpaceBeforeSlashAndColon(String inStr) {
        int slashPos = 0;
        int colonPos = 0;
        while((slashPos = inStr.indexOf(" /")) > 0) {
            inStr = inStr.substring(0, slashPos) + inStr.substring(slashPos + 1);
        }
        while((slashPos = inStr.indexOf("/ ")) > 0) {
            inStr = inStr.substring(0, slashPos + 1) + inStr.substring(slashPos + 2);
        }
        return inStr;
    }
}
