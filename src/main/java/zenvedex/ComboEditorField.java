/*
 * Adapts a CharField to the ComboBoxEditor interface so a combo box edits through that field; the
 * listener methods only forward to it.
 */
package zenvedex;

import zenvedex.textField.CharField;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;

import javax.swing.ComboBoxEditor;

public class ComboEditorField implements ComboBoxEditor
{
    private CharField aCharField;
    private Object curItem = null;
    
    public ComboEditorField() 
    {
      aCharField = new CharField(32,true);
    }
    
    public Component getEditorComponent() 
    {
      return aCharField;
    }
    
    public void addActionListener(ActionListener l) 
    {
        aCharField.addActionListener(l);
    }
    
    public void removeActionListener(ActionListener l) 
    {
        aCharField.removeActionListener(l);
    }
    
    public void addKeyListener(KeyAdapter l) 
    {
        aCharField.addKeyListener(l);
    }

    public void removeKeyListener(KeyAdapter l)
    {
        aCharField.removeKeyListener(l);
    }

    public void selectAll() 
    {
        aCharField.selectAll();
    }
    
    /**
     * Returns the field's current text, not the object last passed to setItem, so the combo box
     * always gets a String back, even when its items are of another type.
     */
    public Object getItem()
    {
        return aCharField.getText();
    }
	
    /**
     * A null item clears the field; any other item is shown through its toString.
     */
    public void setItem(Object anObject) 
    {
        curItem = anObject;
        if (curItem != null)
        {
            String str = curItem.toString();
            aCharField.setText(str);
        } else {
	    aCharField.setText("");
	}   
    }    
}
