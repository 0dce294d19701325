/*
 * A Swing panel for entering an interval as a day count plus an hh:mm:ss time, with the two fields
 * side by side in a one-row grid. The constructor sets the day bounds, builds both fields and adds
 * focus listeners that fill a blank time with zeros once a day is entered. Values go in as a
 * "day-time" string and come out either joined the same way or as separate parts.
 */
package zenvedex.textField;

import zenvedex.TimeDocument;

import java.awt.GridLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class IntervalField extends JPanel implements DbaTextField
{
  private IntegerRangeField Day_Field = null;
  private JTextField Time_Field = new JTextField();
  private TimeDocument time_doc = new TimeDocument(Time_Field);

  private boolean range = false;
  private int max = 0, min = 0;

  /**
   * Arguments come in max, min order, and the range flag makes jbInit use these bounds for the day
   * field.
   */
  public IntervalField(int max,int min)
  {
    this.max = max;
    this.min = min;
    range = true;

    try
    {
      jbInit();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }

  public IntervalField()
  {
    try
    {
      jbInit();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }
  
  private void jbInit() throws Exception
  {
    this.setLayout(new GridLayout(1,2,5,5));
    
    // Without explicit bounds, days range from 0 up to Integer.MAX_VALUE.
    if(range)
      Day_Field = new IntegerRangeField(max,min);
    else
      Day_Field = new IntegerRangeField(Integer.MAX_VALUE,0);
      
    this.add(Day_Field,null);    
    this.add(Time_Field,null);
    Time_Field.setDocument(time_doc);

    Time_Field.addFocusListener(new FocusAdapter()
                {
                  public void focusLost(FocusEvent e)
                  {
                    try
                    {
                      String text = Time_Field.getText();
                      
                      if(text.equals("  :  :  ") 
                         && Day_Field.getText().length() > 0)
                        time_doc.insertString(0,"00:00:00",null);
                      else
                        time_doc.insertString(8,"",null); // reache max len
                    }
                    catch(Exception ble)
                    {
                      System.out.println(ble.getMessage());
                    }
                  } // end focusLost
                });
                
       
    
    // The same check runs when the day field loses focus, so typing a day and leaving fills in the
    // time even if the time field was never focused.
    Day_Field.addFocusListener(new FocusAdapter()
             {
               public void focusLost(FocusEvent e)
               {
                 try
                 {
                   String text = Time_Field.getText();
                   if(text.equals("  :  :  ") 
                      && Day_Field.getText().length() > 0)
                     time_doc.insertString(0,"00:00:00",null);
                 }
                 catch(Exception ble)
                 {
                   System.out.println(ble.getMessage());
                 }                 
               } // end focusLost
              });
  }
  
  /**
   * Splits at the first hyphen, so "3-12:30:00" gives day "3" and time "12:30:00"; with no hyphen,
   * indexOf returns -1 and substring(0,-1) throws StringIndexOutOfBoundsException.
   */
  public void setDayTime(String dt)
  {
     int index = dt.indexOf("-");
     // initString is static, so it is shared by every TimeDocument.
     TimeDocument.initString = dt.substring(index+1);
     Day_Field.setValue(dt.substring(0,index));
     Time_Field.setText(dt.substring(index+1));
  }
  
  public Integer getDay()
  {
    return Day_Field.getValue();
  }
  
  public String getTime()
  {     
     // A blank time reads as 00:00:00 here, while getValue returns the raw text.
     if(Time_Field.getText().equals("  :  :  "))
       return "00:00:00";
        
     return Time_Field.getText();    	
  }
  
  public Object getValue()
  {
    return Day_Field.getText()+"-"+Time_Field.getText();
  }
  
  /**
   * Enables or disables both child fields; the panel's own enabled state is not changed.
   */
  public void setEnabled(boolean enable)
  {
    Day_Field.setEnabled(enable);
    Time_Field.setEnabled(enable);
  }
}
