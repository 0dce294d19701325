package queryAnalyzer;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import tableCell.BlobCellObject;

/**
 * The rows of one page of a query result.
 */
public class AsTableModel extends AbstractTableModel
{
  private ArrayList names = null;
  private Vector    rows  = new Vector();

  public AsTableModel(ArrayList names, ArrayList types)
  {
    this.names = names;
  }

  public void removeAll()
  {
    rows.removeAllElements();
  }

  public void addValue(Object[] rowData)
  {
    rows.addElement(rowData);
  }

  public int getRowCount()
  {
    return rows.size();
  }

  public int getColumnCount()
  {
    return names.size();
  }

  public String getColumnName(int col)
  {
    return names.get(col).toString();
  }

  public Object getValueAt(int row, int col)
  {
    return ((Object[])rows.get(row))[col];
  }

  /** BLOB cells are editable, so that their cell button can be pressed. */
  public boolean isCellEditable(int row, int col)
  {
    return getValueAt(row, col) instanceof BlobCellObject;
  }
}
