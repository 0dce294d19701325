package tableCell;

import java.sql.ResultSet;

/**
 * A BLOB or CLOB cell of a result table: where its value is read from.
 */
public class BlobCellObject {
  public String column_name = null;
  public String type = null;
  public boolean isNull = false;
  private ResultSet resultSet = null;
  private int rowNum = 0;
  private int colNum = 0;
  private long length = 0;

  public BlobCellObject(ResultSet resultSet, int rowNum, int colNum,
      String column_name, String type, long length, boolean isNull) {
    this.resultSet = resultSet;
    this.rowNum = rowNum;
    this.colNum = colNum;
    this.column_name = column_name;
    this.type = type;
    this.length = length;
    this.isNull = isNull;
  }

  public ResultSet getResultSet() {
    return resultSet;
  }

  public int getRowNum() {
    return rowNum;
  }

  public int getColNum() {
    return colNum;
  }

  /** The cell's text, as in the SQL result: &lt;TYPE&gt;length. */
  public String toString() {
    return isNull ? "NULL" : "<" + type.toUpperCase() + ">" + length;
  }
}
