/*
 * Draws each list entry from a DBAListNode, using the node's text and icon. Enabled nodes follow
 * the list's selection colours, and disabled nodes are greyed out.
 */
package zenvedex.listCell;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class DBAListCellRenderer extends DefaultListCellRenderer
{  
    public Component getListCellRendererComponent(  
            JList list, Object value, int index,  
            boolean isSelected, boolean cellHasFocus)  
    {  
        // Every value in the list must be a DBAListNode; any other value throws ClassCastException
        // here.
        DBAListNode object= (DBAListNode)value;  
        
        setText(object.toString());  
        setIcon(object.getImageIcon());  

        // A disabled node gets a light gray background and gray text even when selected, so
        // selection is not shown for it.
        if(object.isEnable())
        {
            if(isSelected)   
            {  
                setBackground(list.getSelectionBackground());  
                setForeground(list.getSelectionForeground());  
            }   
            else   
            {  
                setBackground(list.getBackground());  
                setForeground(list.getForeground());  
            }  
        }
        else
        {
            setBackground(Color.lightGray);  
            setForeground(Color.gray);
        }
          
        // The font is set on every call, which overrides whatever font the list itself uses.
        setFont(new Font("SansSerif", Font.PLAIN, 12));  
        
        // DefaultListCellRenderer reuses this one component for every cell, which is why text,
        // icon, colours and font are all reset on each call.
        return this;  
    }         
        
}
