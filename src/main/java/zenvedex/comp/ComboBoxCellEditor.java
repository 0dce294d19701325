package zenvedex.comp;

import zenvedex.infoObject.ColumnInfoObject;
import zenvedex.infoObject.TableInfoObject;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

/**
 * It's CellEditor for an editable combobox.
 */

public class ComboBoxCellEditor extends DefaultCellEditor {
    public boolean isColumn = true;
    public JComboBox comboBox=null;
    public String loginUserName="";

    /**
     * Constructor for ComboBoxCellEditor
     * param comboBox (JComboBox)
     * param isColumn if it's true,getCellEditorValue returns ColumnInfoObject
     * param loginUserName name of the logged-in user.
     */
    public ComboBoxCellEditor(JComboBox comboBox,boolean isColumn,String loginUserName) {
	super(comboBox);
	this.isColumn = isColumn;
	this.loginUserName = loginUserName;
	this.comboBox = comboBox;
    }
	
    public Object getCellEditorValue() {
	Object obj;
	// editorComponent is the combo box handed to super.
	this.comboBox = (JComboBox)this.editorComponent;
	// An editable combo returns the typed text wrapped in an info object. A non-editable combo
	// returns the selected item unchanged.
	if (this.comboBox.isEditable()) {
	    obj = this.comboBox.getEditor().getItem();
	    if (this.isColumn) {
		// The typed text becomes a column with fixed default attributes.
		ColumnInfoObject cio = new ColumnInfoObject(obj.toString(),"char",10,0,true,true);
		obj=cio;
	    } else {
		// Table names are trimmed here; column names are not.
		TableInfoObject tio = new TableInfoObject("",obj.toString().trim(),false,false,this.loginUserName);
		obj=tio;
	    }
	} else {
	    obj=this.comboBox.getSelectedItem();
	}
	return obj;
    }		 	
}
