/*
 * Read-only table model whose rows are Object arrays kept in a Vector, with the column names fixed
 * at construction. The extra methods add, swap, remove or replace rows. None of them fires table
 * change events, so callers must notify the table themselves.
 */
package zenvedex.CommonUt;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class ColumnTableModel extends AbstractTableModel {
    private String[] columnNames = new String[0];
    private Vector data = new Vector();

    public ColumnTableModel(String[] names)
    {
        columnNames = names;
    }

    public int getColumnCount()
    {
        return columnNames.length;
    }

    public int getRowCount()
    {
        return data.size();
    }

    public String getColumnName(int col) {
        return columnNames[col];
    }

    public Object getValueAt(int row, int col)
    {
        Object[] row_data = (Object[])data.elementAt(row);
        return row_data[col];
    }

    public Class getColumnClass(int c)
    {
       // Column types come from the first row's cells, so at least one row with non-null values
       // must exist before the table asks for them.
       Object[] row_data = (Object[])data.elementAt(0);
       return row_data[c].getClass();
    }

    public void addValue(Object[] new_data)
    {
       data.addElement(new_data);
    }

    /**
     * Swaps two rows in place; for example, switchOrder(2, 1) puts the old row 2 at index 1 and
     * the old row 1 at index 2.
     */
    public void switchOrder(int godown, int goup)
    {
       Object downrow = data.elementAt(godown);
       Object uprow = data.elementAt(goup);
       data.setElementAt(downrow, goup);
       data.setElementAt(uprow, godown);
    }


    public boolean isCellEditable(int row, int col)
    {
       return false;
    }


    public void setValueAt(Object value, int row, int col)
    {
       Object[] row_data = (Object[])data.elementAt(row);
       row_data[col] = value;
    }


    public void removeRow(int row)
    {
           data.removeElementAt(row);
    }

    public void removeAll()
    {
       data.removeAllElements();
    }

    public void addAll(Vector v) {
	data.addAll(v);
    }

    public Object getRowValue(int row) {
        return data.elementAt(row);
    }

}
