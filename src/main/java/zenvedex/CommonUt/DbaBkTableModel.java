/*
 * Swing table model that shows two text columns, a directory and a size, over a Vector of
 * DbaBkRowInfo rows. The constructor fills the model with MAX blank rows. Reads and writes go to
 * the row object by column index, and each write fires a whole-table change event.
 */
package zenvedex.CommonUt;

import zenvedex.locale.LocaleManager;
import zenvedex.resource.DBAResourceBundle;

import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

public class DbaBkTableModel
    extends AbstractTableModel {

    private DBAResourceBundle res = new DBAResourceBundle("zenvedex.dbautproperties.zenvedex.Res", LocaleManager.getLocale());
    public final int MAX = 32;
    /**
     * Headings are looked up in the resource bundle; index 0 is the directory column and index 1
     * the size column, matching BACKUP_DIRECTORY and SIZE.
     */
    private String[] names = {res.getString("Directory"), res.getString("Size")};

    private Vector data = new Vector(MAX);
    private ActionListener listener = null;
    public final int BACKUP_DIRECTORY = 0;
    public final int SIZE = 1;

    /**
     * Adds 32 empty rows, so getRowCount reports 32 until removeValue or removeAll shrinks the
     * Vector.
     */
    public DbaBkTableModel() {
	DbaBkRowInfo new_row = null;
        for (int i = 0; i <MAX; i++) {
            new_row = new DbaBkRowInfo("", "");
            addValue(new_row);
        }
    }

    public int getColumnCount() {
        return names.length;
    }

    public int getRowCount() {
        return data.size();
    }

    public String getColumnName(int col) {
        return names[col].trim();
    }

    /**
     * Every cell is returned as a trimmed String, whatever type the row stores.
     */
    public Object getValueAt(int row, int col) {
	DbaBkRowInfo arow = (DbaBkRowInfo) data.elementAt(row);
	String s = arow.getValueAt(col).toString().trim();
	return s;
    }

    /**
     * The class comes from row 0, so at least one row must exist when a table asks.
     */
    public Class getColumnClass(int c) {
        DbaBkRowInfo row = (DbaBkRowInfo) data.elementAt(0);
        return row.getValueAt(c).getClass();
    }

    public void addValue(DbaBkRowInfo new_row) {
           data.addElement(new_row);
    }

    public void removeValue(int idx) {
           data.remove(idx);
    }

    public void removeAll() {
        data.removeAllElements();
    }

    public boolean isCellEditable(int row, int col) {
        return true;
    }

    /**
     * A null value is ignored. Otherwise the value is stored in the row, and a change event for
     * the whole table makes listening views reread every cell.
     */
    public void setValueAt(Object value, int row, int col) {
	if (value == null)
	    return;
 	getValueAt(row, col);
	DbaBkRowInfo arow = (DbaBkRowInfo) data.elementAt(row);
        arow.setValueAt(value, col);
	fireTableChanged(new TableModelEvent(this));
    }

    public void addActionListener(ActionListener listener) {
        this.listener = listener;
    }
}
