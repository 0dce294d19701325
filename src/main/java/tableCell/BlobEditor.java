/*
 * Cell editor that shows one shared button for every edited cell; the constructor links that
 * button to the table, the model and this editor, and the edited value is stored in the button and
 * read back from it.
 */
package tableCell;

import zenvedex.CommonUt.DBAAbstractCellEditor;

import java.awt.Component;

import javax.swing.JTable;

import queryAnalyzer.AsTableModel;

/**
 * The cell editor of a BLOB column: the cell shows its button.
 */
public class BlobEditor extends DBAAbstractCellEditor {
  private BlobEditorButtonInterface field = null;

  public BlobEditor(BlobEditorButtonInterface field, JTable table, AsTableModel model) {
    this.field = field;
    field.setTableAndModel(table, model);
    field.setEditor(this);
  }

  public Component getTableCellEditorComponent(JTable table, Object value,
      boolean isSelected, int row, int column) {
    field.setValue((BlobCellObject) value);
    return (Component) field;
  }

  public Object getCellEditorValue() {
    return field.getValue();
  }
}
