/*
 * Executes SQL text read from a reader and writes a plain-text transcript of each command to a
 * writer. Each constructor that takes a reader calls process(), which sets the line separator,
 * hands the reader to an SQLParser and registers this object as its handler. The parser then calls
 * SQLConnect, SQLDisconnect or SQLStatement for each command it recognizes. Those callbacks share
 * dbconn, the command history vectors, the timing totals and the StringBuffer holding the last
 * statement's output.
 */
package queryAnalyzer;

import zenvedex.DbaObject;
import zenvedex.GuiUt;
import zenvedex.locale.LocaleManager;
import zenvedex.resource.DBAResourceBundle;
import zenvedex.util.JdbcUtil;

import dbmaker.sql.JdbcOdbcConnection;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Arrays;
import java.util.Vector;

import sqlparser.JSQLParserHandler;
import sqlparser.SQLParser;

/**
 * Executes the SQL statements parsed from the input and writes their results to the output writer.
 */
public class AsJsql implements JSQLParserHandler {
	//Resource.
	private DBAResourceBundle res = new DBAResourceBundle("resource.jsqltool", LocaleManager.getLocale()); 
	/**
	 * Every command passed to a handler callback is appended here with a trailing ";". The entry
	 * is removed again when connecting, disconnecting or executing it throws.
	 */
	public Vector queryVector = new Vector();
	/** Contains only the select queries. */
	public Vector selectQueryVector = new Vector();
	/** Tables referenced by each select query. */
	public Vector queryTableName = new Vector();
	// DBMaker
	final String dblogin = "jdbc:dbmaker:";
	/**
	 * Loaded with Class.forName in SQLConnect before any connection is opened, so the driver is
	 * registered with DriverManager.
	 */
	final String driver = "dbmaker.sql.JdbcOdbcDriver";

	private Reader in = null;
	private Writer out = null;
	private String encoding = null;
	private ResultSet resultSet = null; 
	public SQLParser parser = null;
	public Connection dbconn = null;
	/** Time measuring */
	public Stopwatch watch = null;
	/** Total Time */
	public long totalTime= 0;
	/**
	 * Cleared at the start of each SQLStatement, so it holds only the most recent statement's
	 * echo, result table or error; saveQueryResult writes it out.
	 */
	private StringBuffer sb = new StringBuffer();
	/**
	 * Static, so every instance shares it; process sets it to CRLF when isWindows is true and to
	 * LF otherwise.
	 */
	static String LINEFEED = null;
	static String SPACE = " ";
	static String TAB = "\t";
	
	/**
	 * The whole input is parsed and executed inside the constructor, and process closes out at the
	 * end, so an instance serves a single run.
	 */
	public AsJsql(InputStreamReader in, Writer out, String enc, Connection dbconn) throws UnsupportedEncodingException {
		this.in = in;
		this.out = out;
		this.encoding = enc;
		this.dbconn = dbconn;
		process();
	}
	public AsJsql(InputStreamReader in, OutputStreamWriter out, String enc, Connection dbconn) {
		this.in = in;
		this.out = out;
		this.encoding = enc;
		this.dbconn = dbconn;
		process();
	}

	public AsJsql(InputStreamReader in, OutputStreamWriter out, Connection dbconn) {
		this(in, out, null, dbconn);
	}

	/**
	 * Unlike the other constructors, this one does not call process, so it runs no parser and does
	 * not set LINEFEED.
	 */
	public AsJsql(OutputStreamWriter out, ResultSet resultSet) {
		this.out = out;
		this.resultSet = resultSet;
	}
	
	private void process() {
		// Reset per run; each SQLStatement adds its measured time to it.
		totalTime= 0;
		if (isWindows()) {
			LINEFEED = "\r\n";
		}else{
			LINEFEED = "\n";
		}	
		if (QueryFrame.frame.parser == null) {
			parser = new SQLParser(in);
		} else {
			parser.ReInit(in);
		}
		// Registers this object so the parser's ExpressionList calls back into SQLConnect,
		// SQLDisconnect and SQLStatement as it recognizes commands.
		parser.setHandle(this);
		watch= new Stopwatch();
		try {
			// Parses the entire input, executing each command as it is found. Any exception that
			// escapes, not only a parse error, is reported with the syntax-error dialog.
			parser.ExpressionList();			
			out.write(res.getString("Execution_Complete"));
			out.flush();
		} catch (Exception e) {
			GuiUt.showErrorDlg(QueryFrame.frame, res.getString("syntax_error_not_valid_sql_command"), "");
			e.printStackTrace();
		} finally {
			// The writer is closed whether or not parsing succeeded, so later writes through this
			// instance would fail.
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Indices 2, 3 and 4 are read as database name, user and password, so the array needs at least
	 * five elements.
	 */
	public void SQLConnect(String arrstr[]) {
		if(arrstr!= null){
			int size = 0;
			// A null last element is dropped from the recorded text. For
			// {"connect","to","db","u",null}, size is 4 and the result is "connect to db u;". With
			// "pw" in the last slot, it is "connect to db u pw;".
			if (arrstr[4] != null) {
				size = arrstr.length;
			}else{
				size = arrstr.length -1;
			}
			String query= arrstr[0] +" ";
			for(int i = 1; i < size; i ++) {
				query= query+ arrstr[i];
				if (i < size-1) {
					query= query+ " ";
				}
			}
			
			queryVector.add(query+";");
		}	
		
		Connection conn = null;
		try {			
			Class.forName(driver);
		} catch (Exception e) {
			// A driver that cannot be loaded undoes the history entry, writes the message to the
			// transcript, and stops before any connection is touched.
			queryVector.remove(queryVector.size() - 1);
			try {
				out.write(e.getMessage());
				out.write(LINEFEED + LINEFEED);
				out.flush();
			} catch (IOException ee) {
				ee.printStackTrace();
			}			
			return;
		}
		try {
			// The old connection is closed before the new one is opened. If opening then fails,
			// dbconn still refers to the closed connection rather than null.
			if (dbconn != null && !dbconn.isClosed()) {
				// Close the previous connection
				dbconn.close(); 
			}
			String errlcode = LocaleManager.getErrlcode();
			// For database "sales", the URL is "jdbc:dbmaker:sales;errlcode=" followed by the
			// locale's error code.
			String url = dblogin+arrstr[2] +";errlcode="+errlcode;
			conn = DriverManager.getConnection(url, arrstr[3], arrstr[4]);
	
			// The cast requires the driver to return its own connection class; any other class
			// raises ClassCastException, which the general catch below reports.
			JdbcOdbcConnection qconn = (JdbcOdbcConnection) conn;
			qconn.setOption(1126, 2);			
			dbconn = conn;
			out.write("SQL> ");
			// The echo stops at the first null element, so an absent password leaves no trailing
			// text.
			for(int i=0;i<arrstr.length; i++){
				if(arrstr[i] != null){
					out.write(arrstr[i]);
					out.write(SPACE);
				}else{
					break;
				}
			}
			out.write(LINEFEED+ LINEFEED);
			out.flush();
			// The frame shows the connection as "database/user".
			QueryFrame.frame.setDBField(arrstr[2]+ "/"+ arrstr[3]);
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} catch (Exception e) {			
			GuiUt.showErrorDlg(QueryFrame.frame, e.getMessage(), "");
			queryVector.remove(queryVector.size() - 1);
			try {
				out.write(e.getMessage());
				out.write(LINEFEED + LINEFEED);
				out.flush();
			} catch (IOException ee) {
				ee.printStackTrace();
			}						
		}
	}

	public void SQLDisconnect(String command) {		
		// The command is recorded before closing. If the close throws, the entry is removed,
		// dbconn keeps its value, and the frame's database field is still cleared.
		queryVector.add(command+";");
		try {
			out.write("SQL> ");
			out.write(command);
			// The success path does not flush; the text reaches the output on a later flush or
			// when process closes the writer.
			out.write(LINEFEED);
			if (dbconn != null) {
				// Close the current connection
				try{
					if(dbconn.isClosed() == false){
						dbconn.close();
					}
					dbconn = null;
				}catch(Exception e){					
					queryVector.remove(queryVector.size() - 1);
					try {
						out.write(e.getMessage());
						out.write(LINEFEED + LINEFEED);
						out.flush();
					} catch (IOException ee) {
						ee.printStackTrace();
					}					
				}
				QueryFrame.frame.setDBField("");
			} else {
				out.write(res.getString("no_connection"));// no connection
				out.write(LINEFEED);
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}
	/**
	 * Writes the last query result to the given <code>Writer</code> and closes it.
	 */
	public void saveQueryResult(Writer out){
		// The writer passed in is closed after writing, so the caller must not reuse it.
		try {
			out.write(sb.toString());
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Executes the given statement and writes its result. */
	public void SQLStatement(String s) {
		// queryVector is the vector which store all kinds of statements.
		queryVector.add(s+";");
		Statement stmt = null;
		try {			
			sb.delete(0,sb.length());
			sb.append("SQL> ");
			sb.append(s);		
			sb.append(LINEFEED);
			// With no connection, the message is written, the history entry is kept, and nothing
			// is executed.
			if (dbconn == null) {
				sb.append(res.getString("no_connection")); // no connection
				sb.append(LINEFEED+ LINEFEED);
				out.write(sb.toString());
				out.flush();
				return;
			}else{
				stmt = dbconn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
				// The stopwatch starts before execute and stops after all rows are formatted, so
				// the reported time includes fetching and formatting.
				watch.start();// time start
				long execution_time= 0;
				// true if the statement returned a result set
				if (stmt.execute(s)) {
					selectQueryVector.add(s);

					ResultSet rs = stmt.getResultSet();
					ResultSetMetaData rsMetaData = rs.getMetaData();					
					// The schema of the first column is used as the prefix for every table listed.
					String tableName = rsMetaData.getTableName(1);
					String schemaName = rsMetaData.getSchemaName(1);
					
					int columnCount = rsMetaData.getColumnCount();
					
					int idx=0;
					String tables= schemaName + "." + tableName;
					String temp;
					// Tables of the other columns are appended only if their name is not already a
					// substring of the list. For "S.EMP", a column from EMP adds nothing, and a
					// table named ORDER is skipped once "S.ORDERS" is present.
					for ( idx=1; idx<columnCount; idx++){
						temp = rsMetaData.getTableName(idx+1);
						if (tables.indexOf(temp) <0){
							tables = tables + "," + schemaName + "." +temp;
						}						
					}
					queryTableName.add(tables);
					int row_cnt = 0;
					String colValue= null;
					columnCount = rsMetaData.getColumnCount();
					int padding =0;
					int value =0;
					//header
					String columnName = null;
					int columnType = -1;

					// -10 and 301 are driver-specific large object type codes
					for (int i = 0; i < columnCount; i++) {
						value = rsMetaData.getColumnDisplaySize(i + 1);
						columnName = rsMetaData.getColumnName(i + 1);
						columnType = rsMetaData.getColumnType(i + 1);
						sb.append(columnName);
						// Column width is the display size, or the name's byte length if that is
						// longer. Large object types are fixed at 20 when the name fits. For
						// example, a CLOB named DESCRIPTION (11 bytes) gets width 20, so 9 spaces
						// follow the name.
						if (columnName.getBytes().length > value) {
							value = columnName.getBytes().length;
						} else {
							if (columnType == Types.CLOB || columnType == Types.BLOB || columnType == -10
									|| columnType == Types.LONGVARBINARY || columnType == Types.LONGVARCHAR || columnType == 301) {
								value = 20;
							}
						}
						padding = value - columnName.getBytes().length;
						for (int k = 0; k < padding; k++) {
							sb.append(SPACE);
						}
						sb.append(TAB);
					}
					sb.append(LINEFEED);
					// The underline row repeats the same width calculation, so its "=" count
					// matches the header width of each column.
					for (int i = 0; i < columnCount; i++) {
						value = rsMetaData.getColumnDisplaySize(i + 1);
						columnName = rsMetaData.getColumnName(i + 1);
						columnType = rsMetaData.getColumnType(i + 1);
						
						if (columnName.getBytes().length > value) {
							value = columnName.getBytes().length;
						} else {
							if (columnType == Types.CLOB || columnType == Types.BLOB || columnType == -10
									|| columnType == Types.LONGVARBINARY || columnType == Types.LONGVARCHAR || columnType == 301) {
								value = 20;
							}
						}
						for (int k = 0; k<value; k++){
							sb.append("=");
						}
						sb.append(TAB);
					}
					sb.append(LINEFEED);

					int i = 0;
					// records
					while (rs.next()) {
						value= 0;
						padding= 0;
						row_cnt++;						
						for (i = 0; i < columnCount; i++) {
							columnType = rsMetaData.getColumnType(i + 1);
							long lobLength = 0;
							Object colObject = null;
							String colString = null;
							switch (columnType) {							
								// For BIT and BINARY, an empty string is shown as NULL, whereas
								// VARCHAR and the default case show it as empty.
								case Types.BIT:
								case Types.BINARY:
									colString = rs.getString(i + 1);
									if(colString != null){
										if (colString.length() > 0) {
											colValue = colString;
										}else{
											colValue = "NULL";
										}	
									}else{
										colValue = "NULL";
									}
									break;
								case Types.VARCHAR:
									colObject = rs.getObject(i + 1);
									if(colObject != null){
										if (colObject.toString().length() > 0) {
											colValue = colObject.toString();
										}else{
											colValue = "";
										}	
									}else{
										colValue = "NULL";
									}
									break;
								// LONGVARCHAR is read through getClob too. A non-null value prints
								// as "<CLOB>" followed by its length, for example "<CLOB>1024".
								case Types.CLOB: case Types.LONGVARCHAR:
									Clob clob = rs.getClob(i + 1);
									if (clob != null)
										lobLength = clob.length();
									// wasNull reports on the getClob call just made, so it
									// distinguishes SQL NULL from a present value.
									colValue = rs.wasNull() ? "NULL" : "<CLOB>"
												+ lobLength;
									if (rs.wasNull() == false)
										JdbcUtil.free(clob);
									break;
								case Types.BLOB: case -10:
								case Types.LONGVARBINARY: case 301:
									Blob blob = rs.getBlob(i + 1);
									if (blob != null)
										lobLength = blob.length();
									colValue = rs.wasNull() ? "NULL" : "<BLOB>"
										+ lobLength;
									if (rs.wasNull() == false)
										JdbcUtil.free(blob);
									break;
								case Types.NULL:
									colValue = "NULL";
									break;
								default:
									colObject = rs.getString(i + 1);
									if(colObject != null){
										if (colObject.toString().length() > 0) {
											colValue = colObject.toString();
										}else{
											colValue = "";
										}	
									}else{
										colValue = "NULL";
									}
									break;
							}
							//Arrange in format.
							if (columnType == Types.CLOB || columnType == Types.BLOB || columnType == -10
									|| columnType == Types.LONGVARBINARY || columnType == Types.LONGVARCHAR || columnType == 301) {
								value = 20;
							} else {
								value = rsMetaData.getColumnDisplaySize(i + 1);
							}
							if (rsMetaData.getColumnName(i + 1).getBytes().length > value) {
								value = rsMetaData.getColumnName(i + 1).getBytes().length;
							}
							// Width and padding count bytes in the platform default encoding,
							// while truncation below slices UTF-8 bytes.
							if (value >= colValue.trim().getBytes().length) {
								padding = value - colValue.trim().getBytes().length;
							}else{								
								if(value < colValue.trim().getBytes().length){
									padding = 0;
									// Truncate to the column width in bytes
									byte[] bytes= colValue.trim().getBytes("UTF-8");
									// For width 10 and a 15-byte value, the first 7 bytes are kept
									// and "..." is added. Math.max keeps widths under 3 from going
									// negative. A cut inside a multibyte character decodes to a
									// replacement character.
									byte[] truncated= Arrays.copyOf(bytes, Math.max(value-3, 0));
									String str = new String(truncated, "UTF-8");
									colValue= str + "...";
								}
							}
							sb.append(colValue.trim());
							for (int k = 0; k < padding; k++) {
								sb.append(SPACE);
							}
							sb.append(TAB);							
						}
						sb.append(LINEFEED);
					}
					watch.stop();// time stop
					// totalTime accumulates over the whole run; execution_time covers only this
					// statement.
					totalTime = totalTime + watch.getElapsedTime();
					execution_time = execution_time + watch.getElapsedTime();
					rs.close();
					stmt.close();
					sb.append(LINEFEED);
					sb.append(row_cnt + " "
							+ res.getString("rows_selected")); // rows selected

					sb.append(LINEFEED + LINEFEED);

					sb.append(res.getString("execution_time") // execution time:
							+ execution_time + " ms");

					sb.append(LINEFEED + LINEFEED);
					out.write(sb.toString());
					out.flush();
				}else {
					// The label comes from the text before the first space, compared ignoring
					// case. "INSERT INTO t ..." gives rows_inserted. A keyword followed by a tab
					// or newline instead of a space falls through to rows_effected. A negative
					// update count writes no count line.
					int uc = stmt.getUpdateCount();
					int end_index = s.indexOf(" ");
					String act = end_index < 0 ? s : s.substring(0, end_index);
					
					if (uc >= 0) {
						if (act.equalsIgnoreCase("insert"))
							sb.append(uc + " "+ res.getString("rows_inserted"));
						else if (act.equalsIgnoreCase("delete"))
							sb.append(uc + " "+ res.getString("rows_deleted"));
						else if (act.equalsIgnoreCase("update"))
							sb.append(uc + " "+ res.getString("rows_updated"));
						else
							sb.append(uc+ " "+ res.getString("rows_effected"));
					}

					watch.stop();// time stop
					execution_time = execution_time + watch.getElapsedTime();
					totalTime = totalTime + watch.getElapsedTime();

					sb.append(LINEFEED + LINEFEED);
					sb.append(res.getString("execution_time") // execution time:
							+ execution_time + " ms");
					sb.append(LINEFEED + LINEFEED);
					stmt.close();
					stmt = null;
					out.write(sb.toString());
					out.flush();
				}
			}			
		} catch (SQLException sqle) {
			// The statement is closed and the history entry removed. The error, with its vendor
			// code, is appended after the echo already in sb, so sb holds echo plus error.
			DbaObject.close(stmt);
			queryVector.remove(queryVector.size() - 1);
			try {
				sb.append(res.getString("error") + " ("
						+ sqle.getErrorCode() + "): " + sqle.getMessage());
				sb.append(LINEFEED + LINEFEED);
				out.write(sb.toString());
				out.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}			
		}  catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}
	
	/**
	 * Windows is detected by a backslash file separator, which decides the line ending used in the
	 * transcript.
	 */
	public boolean isWindows() {
		String fileseparator = System.getProperty("file.separator");
		if (fileseparator.equals("\\")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Hands the given time to the frame's query time field.
	 */
	public void displayTime(long time) {
		QueryFrame.frame.setQueryTimeField(time);
	}
}
