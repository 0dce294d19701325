/*
 * Shows one page of a query's result in a scrollable JTable and moves that page window on toolbar
 * commands. ButtonAction turns a paging action into new bounds in the shared info array.
 * executeSql then reruns the query with a "limit start, count" suffix and refills the table model,
 * after which the row field, LOB cell editors and saved column widths are reapplied. The statement
 * and result set are kept in fields, and each new query closes the previous pair first. Focus, key
 * and mouse events on the table report the selected row's absolute number to the frame.
 */
package queryAnalyzer;

import zenvedex.DbaObject;
import zenvedex.GuiUt;
import zenvedex.locale.LocaleManager;
import zenvedex.resource.DBAResourceBundle;
import zenvedex.util.JdbcUtil;
import zenvedex.util.PlatformUtil;

import dbmaker.sql.JdbcOdbcBlob;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.sql.Blob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;

import tableCell.BlobCellObject;

public class AsQueryPane extends JScrollPane implements AsQueryPaneInterface
{
  private DBAResourceBundle res = new DBAResourceBundle("resource.jsqltool",LocaleManager.getLocale());
  /**
   * Slots are start (first row offset), end (exclusive offset), max (total rows), jump (page size)
   * and counter (offset added to a selected row). The constructor swaps this array for the
   * caller's, so ButtonAction writes straight into the caller's state.
   */
  public int[]                info            = new int[5];
  /**
   * Also replaced by the caller's array; ButtonAction rewrites every slot and hands it to the
   * frame toolbar.
   */
  public boolean[]            enable          = new boolean[5];

  public String               query           = null;
  public AsTableModel         tableModel      = null;
  public JTable               resultTable     = null;

  public ArrayList            nameRecord      = null;
  public ArrayList            dataTypeRecord  = null;

  /**
   * Null until the pane is first hidden; holds one width per column, in column order, for
   * restoring after the next page loads.
   */
  public Vector               columnWidth     = null;

  /**
   * Stays open after executeSql returns, and each BlobCellObject is built from this result set and
   * its row number.
   */
  private ResultSet           rs              = null;
  private Statement           stmt            = null;
  private DatabaseConnection  conn            = null;

  /**
   * These constant values are the switch labels in ButtonAction, so callers pass them as the
   * action code.
   */
  public final int            pageUP          = 0;
  public final int            pageDOWN        = 1;
  public final int            pageFIRST       = 2;
  public final int            pageLAST        = 3;

  /**
   * The arrays and lists are stored by reference and shared with the caller.
   */
  public AsQueryPane(DatabaseConnection conn, int[] info,boolean[] enable,String query,AsTableModel tableModel,JTable resultTable,ArrayList nameRecord,ArrayList dataTypeRecord)
  {
    this.conn = conn;
    this.info     = info;
    this.enable   = enable;
    this.query    = query;
    this.tableModel = tableModel;
    this.resultTable = resultTable;
    this.nameRecord  = nameRecord;
    this.dataTypeRecord = dataTypeRecord;
    this.getViewport().add(resultTable);
    // Pushes the initial flags to the toolbar before any paging happens.
    ButtonStatus(enable);

    resultTable.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent e) {
        table_focusGained(e);
      }

      public void focusLost(FocusEvent ee) {
        table_focusLosted(ee);
      }
    });
    resultTable.addKeyListener(new KeyAdapter() {
      public void keyTyped(KeyEvent e)
      {/* keyTyped is only handled on platforms that enable it */
        if( PlatformUtil.isKeyTypedEnabled() )
        {
          table_keyHandle(e);
        }
      }
      public void keyPressed(KeyEvent ke)
      {
        table_keyHandle(ke);
      }
      public void keyReleased(KeyEvent kee)
      {
        table_keyHandle(kee);
      }
    });
    resultTable.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent me) {
        table_mouseHandle(me);
      }
    });

    // Widths are captured when the pane is hidden so a later ButtonAction can restore them.
    addComponentListener(new ComponentAdapter()
    {
      public void componentHidden(ComponentEvent e)
      {
        saveColumnWidth();
      }
    });
  }

  public void ButtonStatus(boolean[] enable)
  {
    QueryFrame.frame.setToolbarStatus(enable);
  }
  /**
   * A null action keeps the current window and just reloads it, which acts as a refresh.
   */
  public void ButtonAction(Integer act)
  {
    int start   = info[0];
    int end     = info[1];
    int max     = info[2];
    int jump    = info[3];
    int counter = info[4];
    if (act != null)
    {
      int action = act.intValue();
      int moduleEnd, moduleMax;
      switch(action)
      {
        case pageUP: // press up
          counter = counter - jump;
          start = start - jump;
          // A step up past row 0 returns before info is written or the query runs, so the local
          // counter change is dropped.
          if (start < 0)
            return;
          // Pulls end back to the previous page boundary: with jump 100, end 300 gives 200, and a
          // short last page ending at 250 also gives 200, since 250%100 is 50.
          moduleEnd = end%jump;
          if (moduleEnd==0)
            end = end - jump;
          else
            end = end - moduleEnd;
          break;
        case pageDOWN: // press down
          counter = counter + jump;
          start = end;
          // Already on the last page, so nothing is written or reloaded; otherwise end is clamped
          // to max, so with max 250 and jump 100 a step from end 200 covers rows 200 to 250.
          if (start >= max)
            return;
          end = end + jump;
          if (end>max)
            end = max;
          break;
        case pageFIRST: // press first
          counter = 0;
          start = 0;
          end = jump;
          break;
        case pageLAST: // press last
          // Starts the last page on a jump boundary: max 250 and jump 100 give start 200, and max
          // 300 gives 300 less 100, again 200, rather than an empty page at 300.
          moduleMax = max%jump;
          if (moduleMax==0)
            start = max - jump;
          else
            start = max - moduleMax;
          end = max;
          counter = start;
          break;
      }
      info[0] = start;
      info[1] = end;
      info[2] = max;
      info[3] = jump;
      info[4] = counter;
    }

    // Flags 0 and 1 are on whenever the window does not start at row 0, flags 2 and 3 whenever it
    // stops before max; flag 4 is always on.
    enable[0] = enable[1] = (start!=0);
    enable[2] = enable[3] = (end!=max);
    enable[4] = true;
    executeSql(query, nameRecord,dataTypeRecord,tableModel,start,end);
    int firstRow = 0;
    // The frame shows a 1-based first row, or 0 when the result is empty.
    if( max > 0 )
    {
      firstRow = start + 1;
    }
    QueryFrame.frame.setRowField("",firstRow,end,max);

    // LOB-type columns get their own editor again on every reload.
    for (int col = 0; col < nameRecord.size(); col++)
    {
       if (QueryFrame.frame.isBlobType(dataTypeRecord.get(col).toString()))
        QueryFrame.frame.setUpBlobEditor(resultTable, tableModel,col);
    }

    // Assumes the saved vector has an entry for every column in nameRecord.
    if (columnWidth!=null) {
      for (int col = 0;col < nameRecord.size(); col ++) {
        Integer width  = new Integer(columnWidth.get(col).toString());
        resultTable.getColumnModel().getColumn(col).setPreferredWidth(width.intValue());
      }
    }
    ButtonStatus(enable);
  }
  private void executeSql( String sqlStatement, ArrayList nameRecord,ArrayList dataTypeRecord, AsTableModel tableModel ,int start,int end)
  {
    try
    {
      closeResultSet();
  	  // Scroll-insensitive and read-only; the pair from the last call was closed just above.
  	  stmt = conn.getDbConnection().createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
      // Start 100 and end 200 append " limit 100, 100", the offset followed by the row count.
      String sql = sqlStatement + " limit " + start + ", " + (end - start);
      rs = stmt.executeQuery(sql);
      if (rs==null) {
        System.out.println("error,rs is null,this is happend in jsql QueryFrame.java->ExecuteSql.");
        return ;
      }
      // Cleared only after the query succeeded; an SQLException later in the loop leaves the rows
      // read so far in the model.
      tableModel.removeAll();
      Blob    blob    = null;
      int     size    = nameRecord.size();

      String  colType = null;
      Object[] rowData = null;
      int     rowNum  = 0;
      int     col     = 0;
      while(rs.next())
      {
         // rowNum counts from 1 within this page and is passed to BlobCellObject with the 1-based
         // column index.
         rowNum++;
         rowData = new Object[size];
          for( col = 0 ; col < size; col++ )
          {
            colType = dataTypeRecord.get(col).toString().trim();
             // Types are matched case-insensitively after trimming; these six are read as blobs
             // and every other type as a string.
             if( colType.equalsIgnoreCase("long varchar") || colType.equalsIgnoreCase("clob") || colType.equalsIgnoreCase("nclob") || colType.equalsIgnoreCase("long varbinary") || colType.equalsIgnoreCase("blob") || colType.equalsIgnoreCase("file") )
             {
              blob = rs.getBlob(col+1);
              long length = blob.length();
              // A length of -1 or an SQL NULL leaves the cell null, which SaveTableAction writes
              // as an empty field.
              if (length==-1 || rs.wasNull())
              {
                rowData[col] = null;
              }
              else
              {
                rowData[col] = new BlobCellObject( rs , rowNum , col+1 , nameRecord.get(col).toString() , dataTypeRecord.get(col).toString(), length,rs.wasNull());
                ((JdbcOdbcBlob)blob).close();
              }
              JdbcUtil.free(blob);// release the blob's memory
            }
            else
              rowData[col] = rs.getString(col+1);
          }
          tableModel.addValue(rowData);
      }
      // One whole-table event after all rows are added, so the JTable refreshes once.
      tableModel.fireTableChanged(new TableModelEvent(tableModel));
    }catch(SQLException e){
      e.printStackTrace();
      GuiUt.showSQLException(QueryFrame.frame, null, e);
    }
  }
  /**
   * Releases the result set and the statement.
   */
  public void closeResultSet()
  {
    DbaObject.close(rs);
    DbaObject.close(stmt);
  }
  /**
   * Writes the current page as tab-separated text: a header of column names, then one line per
   * row, with every field followed by a tab.
   */
  public void SaveTableAction(File file)
  {
    BufferedWriter out = null;
    try
    {
      // No charset is given, so the platform default encoding is used.
      out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
      int rowCount = tableModel.getRowCount();
      int colCount = tableModel.getColumnCount();
      StringBuffer strColName = new StringBuffer();
      String value = null;
      for( int i = 0; i < colCount; i++ )
      {
        value = tableModel.getColumnName(i);
        strColName.append(value);
        strColName.append("\t");
      }
      out.write(strColName.toString());
      out.newLine();

      String lineSeparator = System.getProperty("line.separator");
      StringBuffer sb = new StringBuffer();
      for ( int i = 0; i < rowCount; i++ )
      {
         for( int j = 0; j < colCount; j++ )
         {
           Object cell = tableModel.getValueAt(i,j);
           value = (cell == null) ? "" : cell.toString();
           sb.append(value);
           sb.append("\t");
         }
         // Rows end with the system line separator, the same separator newLine writes after the
         // header.
         sb.append(lineSeparator);
      }
      out.write(sb.toString());
      // Adds one more line break after the last row's separator.
      out.newLine();
      out.flush();
      out.close();
      GuiUt.showInformationDlg(QueryFrame.frame,res.getString("Save_table_successful"));
    }
    catch (Exception e)
    {
      // Any failure, including while opening, closes the writer if it was created and shows the
      // failure dialog instead of the success one.
      try
      {
        if (out != null)
          out.close();
      }
      catch (Exception ee)
      {
        ee.printStackTrace();
      }
      GuiUt.showErrorDlg(QueryFrame.frame,res.getString("Save_table_fail"),"");
      e.printStackTrace();
    }
  }

  public void table_focusGained(FocusEvent e)
  {
    // getSelectedRow is -1 with no selection; with counter 200 and row index 4 selected the field
    // shows 205.
    Integer rowPosition = new Integer(resultTable.getSelectedRow() + 1 + info[4]);
    int firstRow = 0;
    if( info[2] > 0 )
    {
      firstRow = info[0] + 1;
    }
    QueryFrame.frame.setRowField(rowPosition.toString(),firstRow,info[1],info[2]);
  }

  public void table_focusLosted(FocusEvent ee)
  {
    // Clears the position and zeroes the range while keeping the total row count visible.
    QueryFrame.frame.setRowField("",0,0,info[2]);
  }

  /**
   * Same computation as table_focusGained, run on every key event.
   */
  public void table_keyHandle(KeyEvent e)
  {
    Integer rowPosition = new Integer(resultTable.getSelectedRow() + 1 + info[4]);
    int firstRow = 0;
    if( info[2] > 0 )
    {
      firstRow = info[0] + 1;
    }
    QueryFrame.frame.setRowField(rowPosition.toString(),firstRow,info[1],info[2]);
  }

  /**
   * Same computation again for mouse clicks.
   */
  public void table_mouseHandle(MouseEvent e)
  {
    Integer rowPosition = new Integer(resultTable.getSelectedRow() + 1 + info[4]);
    int firstRow = 0;
    if( info[2] > 0 )
    {
      firstRow = info[0] + 1;
    }
    QueryFrame.frame.setRowField(rowPosition.toString(),firstRow,info[1],info[2]);
  }
  /**
   * Replaces any earlier snapshot with the actual widths, which ButtonAction later sets back as
   * preferred widths.
   */
  public void saveColumnWidth() {
    columnWidth = new Vector();
    for (int col = 0; col < nameRecord.size(); col ++) {
      columnWidth.add(new Integer(resultTable.getColumnModel().getColumn(col).getWidth()));
    }
  }
}
