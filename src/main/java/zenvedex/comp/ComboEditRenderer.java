/*
 * Reuses ComboEditField as a JTable cell renderer: each call writes the cell value's text into the
 * inner field and matches its background to the table's selection state.
 */
package zenvedex.comp;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * It's TableCellRenderer for ComboBox in a JTable.
 */

public class ComboEditRenderer extends ComboEditField implements TableCellRenderer {

    /**
     * Defaults to table mode.
     */
    public ComboEditRenderer(JDialog parent) {
	super(parent,true);
    }
    
    public ComboEditRenderer(JDialog parent, boolean isTable) {
	super(parent, isTable);
    }

    public Component getTableCellRendererComponent(JTable table,
				 Object value,
				 boolean isSelected,
				 boolean hasFocus,
				 int row,
				 int col) {
	
	// A null cell value is shown as empty text.
	if (value == null) {
	    this.setText("");
	} else {
	    this.setText(value.toString());
	}
	
	if (isSelected) {
	    field.setBackground(table.getSelectionBackground());
	} else {
	    field.setBackground(table.getBackground());
	}
	// The same instance paints every cell, which is why the text and background are set again on
	// each call.
	return this;
    }
}
