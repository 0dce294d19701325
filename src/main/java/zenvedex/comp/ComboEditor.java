/*
 * Edits a table cell through a shared ComboEditRenderer: in table mode it yields the renderer's
 * tio object, named from the text field when the combo's first entry is selected, and in column
 * mode the renderer's plain text. Both getTableCellEditorComponent and getCellEditorValue apply
 * the same first-entry rule.
 */
package zenvedex.comp;

import zenvedex.CommonUt.DBAAbstractCellEditor;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTable;

/**
 * A CellEditor whose cell contains <p>a JTextField and a JComboBox. The
 * combo box is visible when the button is pressed.<p>
 */
public class ComboEditor extends DBAAbstractCellEditor {
    private ComboEditRenderer renderer = null;
    private JButton button = new JButton();
    private boolean isColumn = false;

    public ComboEditor(JDialog parent_comp,ComboEditRenderer renderer,boolean isColumn) {
	this.renderer = renderer;
	this.isColumn = isColumn;
	button.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    // Pressing the button ends the edit, so the table then reads getCellEditorValue.
		    fireEditingStopped();
		}
	    });
    }
    
    public Component getTableCellEditorComponent(JTable table,
						 Object value,
						 boolean isSelected,
						 int row,
						 int column) {
	if (! this.isColumn) {
	    if(renderer.combo.getSelectedIndex()==0) {
		renderer.tio.name = renderer.field.getText();
		renderer.tio.owner = "";
	    }
	    return renderer;
	} else {
	    // Column mode needs a non-null value, since its toString becomes the renderer text.
	    String text = value.toString();
	    renderer.setText(text);
	    return renderer;
	}
    }
    
    public Object getCellEditorValue() {
	if (! this.isColumn) {
	    if(renderer.combo.getSelectedIndex()==0) {
		renderer.tio.name = renderer.field.getText();
		renderer.tio.owner = "";
	    }
	    return renderer.tio;
	} else {
	    return renderer.getText();
	}
    }
}
