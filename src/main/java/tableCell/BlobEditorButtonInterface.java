package tableCell;

import javax.swing.JTable;

import queryAnalyzer.AsTableModel;

/**
 * The button a BLOB cell shows while it is edited; it opens the cell's viewers.
 */
public interface BlobEditorButtonInterface {
  public void setTableAndModel(JTable table, AsTableModel model);

  public void setEditor(BlobEditor editor);

  public BlobCellObject getValue();

  public void setValue(BlobCellObject object);
}
