package zenvedex.CommonUt;

import javax.swing.AbstractCellEditor;
import javax.swing.table.TableCellEditor;

/**
 * Base of the tools' table cell editors: keeps the listeners and fires the editing events.
 */
public abstract class DBAAbstractCellEditor extends AbstractCellEditor implements TableCellEditor {
}
