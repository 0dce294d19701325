/*
 * A JTable whose cell editing follows Tab from one editable cell to the next, and whose editors
 * hand back values from the project's field components. When editCellAt starts an edit, it focuses
 * the editor, selects the editor's text and makes the table the editor's next focus target, so a
 * Tab out of the editor lands back on the table. The table's focus listener then peeks at the
 * queued event, and for a typed Tab, advanceEdit commits the edit and selects the next editable
 * cell. The row and column selection models cached at construction supply the lead cell that
 * advanceEdit works from. The setUp...Editor methods install editors per column or per value
 * class, and add right-aligned renderers where no DefaultTableCellRenderer is present.
 */
package zenvedex.comp;

import zenvedex.GuiUt;
import zenvedex.textField.BinaryField;
import zenvedex.textField.CharField;
import zenvedex.textField.DecimalField;
import zenvedex.textField.DoubleField;
import zenvedex.textField.FloatField;
import zenvedex.textField.IntegerField;
import zenvedex.textField.SmallintField;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

/**
 * This JTable advances editing to the next editable cell on Tab.
 */
public class DbaTable extends JTable
{
  /**
   * Row and column selection models cached by jbInit, and advanceEdit reads the lead indexes from
   * them, so a later setSelectionModel or setColumnModel call on the table leaves these fields
   * pointing at the old models.
   */
  private DefaultListSelectionModel rlmodel = null;
  private DefaultListSelectionModel clmodel = null;
  private TableColumnModel tcmodel = null;
  /**
   * Only the listener from the latest addRowSelectionListener call is kept here, for the direct
   * call in advanceEdit.
   */
  private ListSelectionListener rowlistener = null;
  /**
   * Hash code of the last queued event handled in this_focusGained, so a second focus gain while
   * the same event is still at the head of the queue does not advance twice.
   */
  private int lasthashcode = 0;
  /**
   * The cell most recently passed to editCellAt, with -1 before the first call.
   */
  private int current_row = -1;
  private int current_col = -1;

  public DbaTable(TableModel model)
  {
  	super(model);
  	// Any failure in jbInit, such as a selection model that is not a DefaultListSelectionModel and
  	// so fails the cast, is only printed, which leaves the table built but with null cached
  	// models.
  	try
    {
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public DbaTable()
  {
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private void jbInit()
    throws Exception
  {
    // These casts assume the selection models JTable creates for itself; jbInit runs after the
    // superclass constructor, so those models already exist.
    rlmodel = (DefaultListSelectionModel)getSelectionModel();
    tcmodel = getColumnModel();
    clmodel = (DefaultListSelectionModel)tcmodel.getSelectionModel();
    addFocusListener(
    	new FocusAdapter()
    	{
    		public void focusGained(FocusEvent e)
    		{
    			this_focusGained(e);
    		}
    	});
		// Installs the table-wide String and Integer editors, so every table gets these editors
		// for those classes unless a column sets its own.
		setUpCharEditor();
		setUpIntegerEditor();
  }

  public void editingCanceled(ChangeEvent e)
  {
    super.editingCanceled(e);
  }

  public void editingStopped(ChangeEvent e)
  {
    super.editingStopped(e);
  }

  /**
   * Does nothing if the cell is already being edited; otherwise starts
   * editing, focuses the editor and selects its text.
   */
  public boolean editCellAt(int row, int col)
  {
  	// All four checks are needed, because current_row and current_col can still hold a cell whose
  	// edit has since stopped; the call is skipped and reported as success only while that same
  	// cell is still being edited.
  	if(current_col==col && current_row==row && getEditingColumn()==col && getEditingRow()==row)
  		return true;
  	else
  	{
			// The cell is recorded before the edit starts, so even a refused edit (super returns
			// false and there is no editor component) updates it.
			current_col = col;
			current_row = row;
    	boolean result = super.editCellAt(row, col);
    	Component c = getEditorComponent();
    	if(c==null) return result;
    	// Focusing the editor and selecting all of its text lets typing replace the old value at
    	// once.
    	c.requestFocus();
    	if(c instanceof JTextComponent)
    	{
    		((JTextComponent)c).selectAll();
    	}
    	// Making the table the editor's next focusable component sends a Tab out of the editor
    	// back to the table, which fires the focus listener that drives advanceEdit.
    	if(c instanceof JComponent)
    	{
    		((JComponent)c).setNextFocusableComponent(this);
    	}
    	return result;
    }
  }

  public void addRowSelectionListener(ListSelectionListener listener)
  {
    rlmodel.addListSelectionListener(listener);
    rowlistener=listener;
  }

  public void addColumnSelectionListener(ListSelectionListener listener)
  {
    clmodel.addListSelectionListener(listener);
  }

  public void addColumnSelectionListener(TableColumnModelListener listener)
  {
    tcmodel.addColumnModelListener(listener);
  }

  public void setSelectedRow(int row)
  {
    setRowSelectionInterval(row, row);
  }

  public void setSelectedColumn(int col)
  {
    setColumnSelectionInterval(col, col);
  }

  /**
   * Setting both intervals moves the lead index of the row model and the column model to this
   * cell, which is what advanceEdit reads back; both indexes are view indexes and must be in
   * range.
   */
  public void setselectedCell(int row, int col)
  {
  	setRowSelectionInterval(row, row);
  	setColumnSelectionInterval(col, col);
  }

	public void setUpIntegerEditorStr()
	{
		IntegerField field=new IntegerField();
		setUpIntegerEditorStr(-1,field);
	}

	public void setUpIntegerEditorStr(int index)
	{
		IntegerField field=new IntegerField();
		setUpIntegerEditorStr(index,field);
	}

	/**
	 * A negative index sets up the default Integer editor instead of a column.
	 */
	public void setUpIntegerEditorStr(int index,IntegerField f)
	{
		IntegerField field=f;
		DefaultCellEditor editor;
		field.setHorizontalAlignment(SwingConstants.RIGHT);
		// The editor hands back the field's Integer value as a String, and null becomes the empty
		// string; for example, a field holding 42 yields "42".
		editor = new DefaultCellEditor(field)
    {
			public Object getCellEditorValue()
			{
				Integer temp=((Integer)field.getValue());
				return new String(temp==null?"":temp.toString());
			}
		};
		TableCellRenderer renderer=null;
		TableColumn column=null;
		// A negative index targets the table-wide Integer editor and renderer; otherwise, the
		// column at that view index is changed.
		if(index<0)
		{
			this.setDefaultEditor(Integer.class,editor);
			renderer=this.getDefaultRenderer(Integer.class);
		}
		else
		{
			column = this.getColumnModel().getColumn(index);
			column.setCellEditor(editor);
			renderer=column.getCellRenderer();
		}
		// An existing DefaultTableCellRenderer, including JTable's stock number renderer, is kept
		// unchanged; a column with no renderer of its own returns null here, fails the test and so
		// gets the right-aligned renderer below.
		if(renderer instanceof DefaultTableCellRenderer)
		{
			//could check to see if this is a NumberCellRenderer or something
			//like that
			return;
		}
		DefaultTableCellRenderer d_renderer=new DefaultTableCellRenderer();
		d_renderer.setHorizontalAlignment(SwingConstants.RIGHT);
		if(index<0)
			this.setDefaultRenderer(Integer.class,d_renderer);
		else
		{
			if(column!=null)
				column.setCellRenderer(d_renderer);
		}
	}

	/**
	 * The table-wide Integer editor installed at construction; unlike the Str variant, its value
	 * goes to the model as whatever the field's getValue returns, not as text.
	 */
	public void setUpIntegerEditor()
	{
		IntegerField field=new IntegerField(0,5);
		DefaultCellEditor editor;
		field.setHorizontalAlignment(SwingConstants.RIGHT);
		editor = new DefaultCellEditor(field)
    {
			public Object getCellEditorValue()
			{
				return  field.getValue();
			}
		};
		this.setDefaultEditor(Integer.class,editor);
		TableCellRenderer renderer=this.getDefaultRenderer(Integer.class);
		if(renderer instanceof DefaultTableCellRenderer)
		{
      //could check to see if this is a NumberCellRenderer or
      //something like that
      return;
		}
		DefaultTableCellRenderer d_renderer=new DefaultTableCellRenderer();
		d_renderer.setHorizontalAlignment(SwingConstants.RIGHT);
		this.setDefaultRenderer(Integer.class,d_renderer);
	}

	public void setUpIntegerEditor(int index)
	{
		setUpIntegerEditor(index,new IntegerField(5));
	}

	/**
	 * Per-column form of the Integer editor, where index is a view column index as the column
	 * model counts it, and an index past the last column makes getColumn fail.
	 */
	public void setUpIntegerEditor(int index,IntegerField f)
	{
		IntegerField field=f;
		DefaultCellEditor editor;
		field.setHorizontalAlignment(SwingConstants.RIGHT);
		editor = new DefaultCellEditor(field)
    {
			public Object getCellEditorValue()
			{
				return field.getValue();
			}
		};
		TableColumn column = this.getColumnModel().getColumn(index);
		column.setCellEditor(editor);
		TableCellRenderer renderer=column.getCellRenderer();
		if(renderer instanceof DefaultTableCellRenderer)
		{
      //could check to see if this is a NumberCellRenderer or
      //something like that
			return;
		}
		DefaultTableCellRenderer d_renderer=new DefaultTableCellRenderer();
		d_renderer.setHorizontalAlignment(SwingConstants.RIGHT);
		column.setCellRenderer(d_renderer);
	}

	public void setUpShortEditor(int index)
	{
		SmallintField field=new SmallintField();
		setUpShortEditor(index,field);
	}

	/**
	 * The same pattern for SmallintField: a right-aligned editor that returns the field's value,
	 * plus a right-aligned renderer only when the column's renderer is not already a
	 * DefaultTableCellRenderer.
	 */
	public void setUpShortEditor(int index,SmallintField f)
	{
		SmallintField field=f;
		DefaultCellEditor editor;
		field.setHorizontalAlignment(SwingConstants.RIGHT);
		editor = new DefaultCellEditor(field)
    {
			public Object getCellEditorValue()
			{
				return field.getValue();
			}
		};
		TableColumn column = this.getColumnModel().getColumn(index);
		column.setCellEditor(editor);
		TableCellRenderer renderer=column.getCellRenderer();
		if(renderer instanceof DefaultTableCellRenderer)
		{
			return;
		}
		DefaultTableCellRenderer d_renderer=new DefaultTableCellRenderer();
		d_renderer.setHorizontalAlignment(SwingConstants.RIGHT);
		column.setCellRenderer(d_renderer);
	}

	public void setUpShortEditorStr(int index)
	{
		SmallintField field=new SmallintField();
		setUpShortEditorStr(index,field);
	}

	/**
	 * The editor returns the field's text.
	 *
	 * @param index	col index
	 * @param f
	 */
	public void setUpShortEditorStr(int index,SmallintField f)
	{
		SmallintField field=f;
		DefaultCellEditor editor;
		field.setHorizontalAlignment(SwingConstants.RIGHT);
		// Unlike setUpShortEditor, this editor returns the raw text, so the model receives the
		// string as typed and not a parsed value.
		editor = new DefaultCellEditor(field)
    {
			public Object getCellEditorValue()
			{
				return field.getText();
			}
		};
		TableColumn column = this.getColumnModel().getColumn(index);
		column.setCellEditor(editor);
		TableCellRenderer renderer=column.getCellRenderer();
		if(renderer instanceof DefaultTableCellRenderer)
		{
			return;
		}
		DefaultTableCellRenderer d_renderer=new DefaultTableCellRenderer();
		d_renderer.setHorizontalAlignment(SwingConstants.RIGHT);
		column.setCellRenderer(d_renderer);
	}

	/**
	 * setUpDecimalEditorStr
	 *
	 * @param index	col index
	 * @param f
	 */
	public void setUpDecimalEditorStr(int index, DecimalField f)
	{
		DecimalField field=f;
		DefaultCellEditor editor;
		field.setHorizontalAlignment(SwingConstants.RIGHT);
		// The field's value is cast to String, and null is turned into the empty string.
		editor = new DefaultCellEditor(field)
    {
			public Object getCellEditorValue()
			{
				String temp=((String)field.getValue());
        return new String(temp==null?"":temp);
			}
		};
		TableColumn column = this.getColumnModel().getColumn(index);
		column.setCellEditor(editor);
		TableCellRenderer renderer=column.getCellRenderer();
		if(renderer instanceof DefaultTableCellRenderer)
		{
			return;
		}
		DefaultTableCellRenderer d_renderer=new DefaultTableCellRenderer();
		d_renderer.setHorizontalAlignment(SwingConstants.RIGHT);
		column.setCellRenderer(d_renderer);
	}

  public void setUpDoubleEditor(int index)
  {
    // Each call builds a new field, so every column set up here gets its own editor component.
    final DoubleField field=new DoubleField(5);
    DefaultCellEditor editor;
    field.setHorizontalAlignment(SwingConstants.RIGHT);
    editor = new DefaultCellEditor(field)
    {
      public Object getCellEditorValue()
      {
        return  field.getValue();
      }
    };
    TableColumn column = this.getColumnModel().getColumn(index);
    column.setCellEditor(editor);

	TableCellRenderer renderer=column.getCellRenderer();
	if(renderer instanceof DefaultTableCellRenderer)
	{
	  return;
	}
	DefaultTableCellRenderer d_renderer=new DefaultTableCellRenderer();
    	d_renderer.setHorizontalAlignment(SwingConstants.RIGHT);
    	column.setCellRenderer(d_renderer);
  }

  public void setUpFloatEditor(int index)
  {
    final FloatField field=new FloatField(5);
    DefaultCellEditor editor;
    field.setHorizontalAlignment(SwingConstants.RIGHT);
    editor = new DefaultCellEditor(field)
    {
      public Object getCellEditorValue()
      {
        return  field.getValue();
      }
    };
    TableColumn column = this.getColumnModel().getColumn(index);
    column.setCellEditor(editor);

		TableCellRenderer renderer=column.getCellRenderer();
		if(renderer instanceof DefaultTableCellRenderer)
		{
			return;
		}
		DefaultTableCellRenderer d_renderer=new DefaultTableCellRenderer();
		d_renderer.setHorizontalAlignment(SwingConstants.RIGHT);
		column.setCellRenderer(d_renderer);
	}

	/**
	 * The binary and char editors keep the field's own alignment and leave the column renderer
	 * unchanged.
	 */
	public void setUpBinaryEditor(int index)
	{
		final BinaryField field=new BinaryField(5);
		DefaultCellEditor editor;
		editor = new DefaultCellEditor(field)
    {
			public Object getCellEditorValue()
			{
				return  field.getValue();
			}
		};
		TableColumn column = this.getColumnModel().getColumn(index);
		column.setCellEditor(editor);
	}

  /**
   * Lets the caller supply a configured CharField; the one-argument form passes a new one.
   */
  public void setUpCharEditor(int index, CharField f)
  {
    final CharField field = f;
    final DefaultCellEditor editor;
    editor = new DefaultCellEditor(field)
    {
      public Object getCellEditorValue()
      {
        return  field.getValue();
      }
    };

    TableColumn column = this.getColumnModel().getColumn(index);
    column.setCellEditor(editor);
  }

  public void setUpCharEditor(int index)
  {
    setUpCharEditor(index, new CharField());
  }

  /**
   * The table-wide editor for String cells, installed from jbInit; JTable uses a column's own
   * editor before this class-based one.
   */
  public void setUpCharEditor()
  {
  	final CharField field=new CharField();
    DefaultCellEditor editor;
    editor = new DefaultCellEditor(field)
    {
      public Object getCellEditorValue()
      {
        return  field.getValue();
      }
    };
    this.setDefaultEditor(String.class,editor);
  }

  private class Listener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      Object o = e.getSource();
      int i=0;
    }
  }

  public boolean isManagingFocus()
  {
    return false;
  }

  /**
   * Advance Cell or, if at end of row, next row.
   * If no more rows are advanced, does nothing.
   */
  private void advanceEdit()
  {
    // The lead indexes of the two selection models give the current cell; the edit advances only
    // when that cell is the one being edited, so a Tab with no edit in progress, or with the
    // selection elsewhere, is ignored.
    int rowIndex = rlmodel.getLeadSelectionIndex();
    int columnIndex = clmodel.getLeadSelectionIndex();
    if ( isEditing() && getEditingRow() == rowIndex && getEditingColumn() == columnIndex)
    {
      advanceEdit( rowIndex, columnIndex);
    }
  }

  private void advanceEdit( int rowIndex, int columnIndex)
  {
    // Stopping the edit first commits the editor value to the model before the selection moves.
    editingStopped( null);
    int columnCount = getModel().getColumnCount();
    int rowCount = getModel().getRowCount();
    // Scans right along the same row for the next editable cell; for example, with 4 columns and
    // editing at column 1, columns 2 and 3 are tried in turn.
    for (int i=columnIndex+1; i < columnCount; i++)
    {
      if (isCellEditable( rowIndex, i))
      {
      	setselectedCell( rowIndex, i);
        return;
      }
    }

    // On the last row with no editable cell to the right, the edit has been committed but nothing
    // new is selected.
    if (rowIndex + 1 >= rowCount)
    { // end of the table
      return;
    }
    // Otherwise the first editable column of the next row is selected, and if that row has none,
    // the selection stays where it was.
    for (int i=0; i < columnCount; i++)
    {
      if (isCellEditable( rowIndex+1, i))
      {
      	setselectedCell( rowIndex+1, i);
        break;
      }
    }
    // When GuiUt's version string contains GuiUt.JDK13, the kept row listener is called directly
    // with a null event, so it must accept null; this happens only after a move to the next row.
    if( GuiUt.getJavaVersion().indexOf(GuiUt.JDK13)>=0 && rowlistener!=null)
    {
      rowlistener.valueChanged(null);
    }
  }

  void this_focusGained(FocusEvent e)
  {

  	// peekEvent returns the event at the head of the system queue without removing it, which is
  	// not necessarily the event that caused this focus change; a null result means the queue is
  	// empty and nothing is done.
  	EventQueue eq=getToolkit().getSystemEventQueue();
  	AWTEvent lastEvent=eq.peekEvent();
  	if(lastEvent==null) return;
  	if(lasthashcode==lastEvent.hashCode()) return;

  	lasthashcode=lastEvent.hashCode();
  	// KEY_TYPED events carry VK_UNDEFINED as their key code, so in practice the tab character test
  	// decides; other keys, or clicks that move focus here, do nothing.
  	if(lastEvent.getID()==KeyEvent.KEY_TYPED)
  	{
  		KeyEvent keyevent=(KeyEvent)lastEvent;
  		if(keyevent.getKeyCode()==KeyEvent.VK_TAB
  				|| keyevent.getKeyChar()=='\t')
  		{
  			advanceEdit();
  		}
  	}
  }
}
