/*
 * Provides a Swing editor pane for SQL text that installs a ColorEditorKit and keeps a table
 * mapping upper-case SQL words and a few punctuation characters to display colors. The table is
 * stored in the static field ColorView.keywords, so every SQLTextPane and every isKeyword caller
 * share one copy. Constructing a pane installs the kit and then rebuilds the table. isKeyword
 * builds the table lazily if it is still null, so it works before any pane has been created. Words
 * map to blue, statement punctuation and operators to red, and the single quote to
 * STRING_LITERAL_COLOR.
 */
package zenvedex.editorPanel;

import java.awt.Color;
import java.util.Hashtable;

import javax.swing.JEditorPane;

/**
 * An instance differs from a plain JEditorPane only in its editor kit; the coloring table is
 * static and shared by all instances.
 */
public class SQLTextPane extends JEditorPane
{

	/**
	 * The default color for a string literal
	 */
	static public Color STRING_LITERAL_COLOR = new Color( 0, 120, 0 );

	/**
	 * Constructs a SQLTextPane. Each word in the text pane will be 
	 * colored according to its context.
	 */
	public SQLTextPane()
	{
		// A failure in jbInit is printed and swallowed, so construction itself never fails. If
		// setEditorKit throws, initColors is skipped and ColorView.keywords keeps whatever it held
		// before.
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @param word the string to test
	 * @return true if the string is a SQL keyword
	 */
	static public boolean isKeyword( String word )
	{
		// Lazy build, so the check works even when no SQLTextPane has been constructed. Once a
		// table exists it is reused, not rebuilt, on later calls.
		if ( ColorView.keywords == null )
			initColors();
		// Upper-casing makes the lookup case-insensitive for the word entries: "select" becomes
		// "SELECT", is found, and the method returns true. Punctuation keys are unchanged by
		// upper-casing, so ";" or "(" also return true. word must not be null, because calling
		// toUpperCase on null throws NullPointerException.
		Color c = (Color) ColorView.keywords.get( word.toUpperCase() );
		// Hashtable never stores null values, so a null result can only mean the key is absent.
		// The color itself is discarded; only its presence matters.
		return c != null;
	}

	/**
	 * Installs the coloring editor kit and the keyword colors.
	 * @throws Exception
	 */
	private void jbInit() throws Exception
	{
		// setEditorKit also installs a fresh document created by the kit, so any text placed in
		// the pane before this call would be replaced. It therefore runs first, while the pane is
		// still empty.
		this.setEditorKit( new ColorEditorKit() );
		// Runs on every construction, replacing the table built by any earlier pane or by a lazy
		// isKeyword call.
		initColors();

	}

	/**
	 * initializes the hashtable of default keywords
	 */
	static private void initColors()
	{
		// Entries go into a local table that is assigned to ColorView.keywords only after the last
		// put. The shared field therefore switches from the old table straight to a complete new
		// one instead of growing entry by entry.
		Hashtable keys = new Hashtable();

		// Set the colors for the keywords
		keys.put( "AUTHORIZATION", Color.blue );
		keys.put( "AUTO", Color.blue );
		keys.put( "ABORT", Color.blue );
		keys.put( "ACL", Color.blue );
		keys.put( "ACTION", Color.blue );
		keys.put( "ADD", Color.blue );
		keys.put( "AFTER", Color.blue );
		keys.put( "ALL", Color.blue );
		keys.put( "ALLOW", Color.blue );
		keys.put( "ALTER", Color.blue );
		keys.put( "AND", Color.blue );
		keys.put( "ANY", Color.blue );
		keys.put( "AS", Color.blue );
		keys.put( "ASC", Color.blue );
		keys.put( "ASYNC", Color.blue );
		keys.put( "AT", Color.blue );
		keys.put( "AUTOEXTEND", Color.blue );
		keys.put( "AUTOCOMMIT", Color.blue );
		keys.put( "AVG", Color.blue );
		keys.put( "BACKUP", Color.blue );
		keys.put( "BASIC", Color.blue );
		keys.put( "BEFORE", Color.blue );
		keys.put( "BEGIN", Color.blue );
		keys.put( "BETWEEN", Color.blue );
		// Color.BLUE and Color.blue are the same constant, so this entry is colored exactly like
		// its neighbours.
		keys.put( "BIGINT", Color.BLUE );
		keys.put( "BINARY", Color.blue );
		keys.put( "BIT", Color.blue );
		keys.put( "BLOB", Color.blue );
		keys.put( "BLOCK", Color.blue );
		keys.put( "BOOLEAN", Color.blue );
		keys.put( "BROWSE", Color.blue );
		keys.put( "BUILTIN", Color.blue );
		keys.put( "BULK", Color.blue );
		keys.put( "BY", Color.blue );
		keys.put( "CALL", Color.blue );
		keys.put( "CASCADE", Color.blue );
		keys.put( "CASE", Color.blue );
		keys.put( "CASECONTAIN", Color.blue );
		keys.put( "CASEMATCH", Color.blue );
		keys.put( "CAST", Color.blue );
		keys.put( "CATALOG", Color.blue );
		keys.put( "CHAR", Color.blue );
		keys.put( "CHARACTER", Color.blue );
		keys.put( "CHECK", Color.blue );
		keys.put( "CHECKPOINT", Color.blue );
		keys.put( "CLEAR", Color.blue );
		keys.put( "CLOB", Color.blue );
		keys.put( "CLOSE", Color.blue );
		keys.put( "CLUSTER", Color.blue );
		keys.put( "CLUSTERING", Color.blue );
		keys.put( "COLD", Color.blue );
		keys.put( "COLUMN", Color.blue );
		keys.put( "COLUMNS", Color.blue );
		keys.put( "COMMAND", Color.blue );
		keys.put( "COMMENT", Color.blue );
		keys.put( "COMMIT", Color.blue );
		keys.put( "COMPRESS", Color.blue );
		keys.put( "CONNECT", Color.blue );
		keys.put( "CONNECTION", Color.blue );
		keys.put( "CONSTRAINT", Color.blue );
		keys.put( "CONTAIN", Color.blue );
		keys.put( "CONTINUE", Color.blue );
		keys.put( "COUNT", Color.blue );
		keys.put( "CREATE", Color.blue );
		keys.put( "CURRENT", Color.blue );
		keys.put( "CURSOR", Color.blue );
		keys.put( "DATA", Color.blue );
		keys.put( "DATABASE", Color.blue );
		keys.put( "DATAFILE", Color.blue );
		keys.put( "DATE", Color.blue );
		keys.put( "DAYS", Color.blue );
		keys.put( "DB", Color.blue );
		keys.put( "DBA", Color.blue );
		keys.put( "DEBUG", Color.blue );
		keys.put( "DEC", Color.blue );
		keys.put( "DECIMAL", Color.blue );
		keys.put( "DECLARE", Color.blue );
		keys.put( "DEFAULT", Color.blue );
		keys.put( "DEFINITION", Color.blue );
		keys.put( "DELETE", Color.blue );
		keys.put( "DESC", Color.blue );
		keys.put( "DESCRIBE", Color.blue );
		keys.put( "DESCRIPTOR", Color.blue );
		keys.put( "DISABLE", Color.blue );
		keys.put( "DISCONNECT", Color.blue );
		keys.put( "DISTINCT", Color.blue );
		keys.put( "DOMAIN", Color.blue );
		keys.put( "DOUBLE", Color.blue );
		keys.put( "DROP", Color.blue );
		keys.put( "DUAL", Color.blue );
		keys.put( "EACH", Color.blue );
		keys.put( "ENABLE", Color.blue );
		keys.put( "END", Color.blue );
		keys.put( "ERROR", Color.blue );
		keys.put( "ESCAPE", Color.blue );
		keys.put( "EVERY", Color.blue );
		keys.put( "EXCLUSIVE", Color.blue );
		keys.put( "EXEC", Color.blue );
		keys.put( "EXECUTE", Color.blue );
		keys.put( "EXISTS", Color.blue );
		keys.put( "EXTENDED", Color.blue );
		keys.put( "EXPRESS", Color.blue );
		keys.put( "FETCH", Color.blue );
		keys.put( "FILE", Color.blue );
		keys.put( "FILLFACTOR", Color.blue );
		keys.put( "FLOAT", Color.blue );
		keys.put( "FLUSH", Color.blue );
		keys.put( "FOR", Color.blue );
		keys.put( "FOREIGN", Color.blue );
		keys.put( "FOUND", Color.blue );
		keys.put( "FROM", Color.blue );
		keys.put( "FUNCTION", Color.blue );
		keys.put( "GIVE", Color.blue );
		keys.put( "GO", Color.blue );
		keys.put( "GOTO", Color.blue );
		keys.put( "GRANT", Color.blue );
		keys.put( "GROUP", Color.blue );
		keys.put( "HAVING", Color.blue );
		keys.put( "IDENTIFIED", Color.blue );
		keys.put( "IGNORE", Color.blue );
		keys.put( "IMMEDIATE", Color.blue );
		keys.put( "IN", Color.blue );
		keys.put( "INCLUDE", Color.blue );
		keys.put( "INCREMENTAL", Color.blue );
		keys.put( "INDEX", Color.blue );
		keys.put( "INFORMIX", Color.blue );
		keys.put( "INHERIT", Color.blue );
		keys.put( "INPUT", Color.blue );
		keys.put( "INSERT", Color.blue );
		keys.put( "INT", Color.blue );
		keys.put( "INTEGER", Color.blue );
		keys.put( "INTERNAL", Color.blue );
		keys.put( "INTO", Color.blue );
		keys.put( "IVF", Color.blue );
		keys.put( "IS", Color.blue );
		keys.put( "JOIN", Color.blue );
		keys.put( "JOURNAL", Color.blue );
		keys.put( "KEY", Color.blue );
		keys.put( "KILL", Color.blue );
		keys.put( "LEFT", Color.blue );
		keys.put( "LENGTH", Color.blue );
		keys.put( "LIKE", Color.blue );
		keys.put( "LINK", Color.blue );
		keys.put( "LOAD", Color.blue );
		keys.put( "LOCK", Color.blue );
		keys.put( "LONG", Color.blue );
		keys.put( "MATCH", Color.blue );
		keys.put( "MAX", Color.blue );
		keys.put( "MICROSOFT", Color.blue );
		keys.put( "MIN", Color.blue );
		keys.put( "MIXED", Color.blue );
		keys.put( "MODE", Color.blue );
		keys.put( "MODIFY", Color.blue );
		keys.put( "MODULE", Color.blue );
		keys.put( "MONEY", Color.blue );
		keys.put( "MOVE", Color.blue );
		keys.put( "NAME", Color.blue );
		keys.put( "NCHAR", Color.blue );
		keys.put( "NCLOB", Color.blue );
		keys.put( "NEW", Color.blue );
		keys.put( "NO", Color.blue );
		keys.put( "NOCACHE", Color.blue );
		keys.put( "NOT", Color.blue );
		keys.put( "NOW", Color.blue );
		keys.put( "NULL", Color.blue );
		keys.put( "NUMERIC", Color.blue );
		keys.put( "NVARCHAR", Color.blue );
		keys.put( "OBJECT", Color.blue );
		keys.put( "OF", Color.blue );
		keys.put( "OFF", Color.blue );
		keys.put( "OID", Color.blue );
		keys.put( "OLD", Color.blue );
		keys.put( "ON", Color.blue );
		keys.put( "ONLY", Color.blue );
		keys.put( "OPEN", Color.blue );
		keys.put( "OPTION", Color.blue );
		keys.put( "OR", Color.blue );
		keys.put( "ORACLE", Color.blue );
		keys.put( "ORDER", Color.blue );
		keys.put( "OUT", Color.blue );
		keys.put( "OUTER", Color.blue );
		keys.put( "OUTPUT", Color.blue );
		keys.put( "PAGE", Color.blue );
		keys.put( "PAGES", Color.blue );
		keys.put( "PARSE", Color.blue );
		keys.put( "PASSWORD", Color.blue );
		keys.put( "PATH", Color.blue );
		keys.put( "PLAN", Color.blue );
		keys.put( "PRECISION", Color.blue );
		keys.put( "PREPARE", Color.blue );
		keys.put( "PRESERVE", Color.blue );
		keys.put( "PRIMARY", Color.blue );
		keys.put( "PRIVATE", Color.blue );
		keys.put( "PRIVILEGES", Color.blue );
		keys.put( "PROC", Color.blue );
		keys.put( "PROCEDURE", Color.blue );
		keys.put( "PROJECT", Color.blue );
		keys.put( "PUBLIC", Color.blue );
		keys.put( "READ", Color.blue );
		keys.put( "REAL", Color.blue );
		keys.put( "REBUILD", Color.blue );
		keys.put( "RECOVER", Color.blue );
		keys.put( "REFERENCE", Color.blue );
		keys.put( "REFERENCES", Color.blue );
		keys.put( "REFERENCING", Color.blue );
		keys.put( "REINDEX", Color.blue );
		keys.put( "REMOVE", Color.blue );
		keys.put( "REPAIR", Color.blue );
		keys.put( "REPLACE", Color.blue );
		keys.put( "REPLICATE", Color.blue );
		keys.put( "REPLICATION", Color.blue );
		keys.put( "RESET", Color.blue );
		keys.put( "RESIGNATURE", Color.blue );
		keys.put( "RESOURCE", Color.blue );
		keys.put( "RESTRICT", Color.blue );
		keys.put( "RESUME", Color.blue );
		keys.put( "RETRY", Color.blue );
		keys.put( "RETURNS", Color.blue );
		keys.put( "REVOKE", Color.blue );
		keys.put( "ROLLBACK", Color.blue );
		keys.put( "ROW", Color.blue );
		keys.put( "RUN", Color.blue );
		keys.put( "SAMPLE", Color.blue );
		keys.put( "SAVEPOINT", Color.blue );
		keys.put( "SCHEDULE", Color.blue );
		keys.put( "SECONDS", Color.blue );
		keys.put( "SECTION", Color.blue );
		keys.put( "SELECT", Color.blue );
		keys.put( "SEQ", Color.blue );
		keys.put( "SEQUENTIAL", Color.blue );
		keys.put( "SERIAL", Color.blue );
		// Hashtable lookups go by key alone, so entries out of alphabetical order, such as this
		// one, behave the same as the others.
		keys.put( "BIGSERIAL", Color.blue );
		keys.put( "SERVER", Color.blue );
		keys.put( "SET", Color.blue );
		keys.put( "SHARE", Color.blue );
		keys.put( "SHRINK", Color.blue );
		keys.put( "SIGNATURE", Color.blue );
		keys.put( "SIZE", Color.blue );
		keys.put( "SMALLINT", Color.blue );
		keys.put( "SOME", Color.blue );
		keys.put( "SQLCA", Color.blue );
		keys.put( "SQLDA", Color.blue );
		keys.put( "SQLERROR", Color.blue );
		keys.put( "SQLWARNING", Color.blue );
		keys.put( "START", Color.blue );
		keys.put( "STATEMENT", Color.blue );
		keys.put( "STATISTICS", Color.blue );
		keys.put( "STATUS", Color.blue );
		keys.put( "STOP", Color.blue );
		keys.put( "STORAGE", Color.blue );
		keys.put( "STRING", Color.blue );
		keys.put( "SUM", Color.blue );
		keys.put( "SUSPEND", Color.blue );
		keys.put( "SYBASE", Color.blue );
		keys.put( "SYNC", Color.blue );
		keys.put( "SYNCHRONIZE", Color.blue );
		keys.put( "SYNONYM", Color.blue );
		keys.put( "SYSDBA", Color.blue );
		keys.put( "SYSTEM", Color.blue );
		keys.put( "TABLE", Color.blue );
		keys.put( "TABLESPACE", Color.blue );
		keys.put( "TEMP", Color.blue );
		keys.put( "TEMPORARY", Color.blue );
		keys.put( "TERMINATE", Color.blue );
		keys.put( "TEXT", Color.blue );
		keys.put( "TIME", Color.blue );
		keys.put( "TIMES", Color.blue );
		keys.put( "TIMESTAMP", Color.blue );
		keys.put( "TO", Color.blue );
		keys.put( "TOTAL", Color.blue );
		keys.put( "TRANSFER", Color.blue );
		keys.put( "TRIGGER", Color.blue );
		keys.put( "TRUNCATEONLY", Color.blue );
		keys.put( "TYPE", Color.blue );
		keys.put( "UNION", Color.blue );
		keys.put( "UNIQUE", Color.blue );
		keys.put( "UNLOAD", Color.blue );
		keys.put( "UPDATE", Color.blue );
		keys.put( "USER", Color.blue );
		keys.put( "USING", Color.blue );
		keys.put( "VALUE", Color.blue );
		keys.put( "VALUES", Color.blue );
		keys.put( "VARBINARY", Color.blue );
		keys.put( "VARCHAR", Color.blue );
		keys.put( "VARYING", Color.blue );
		keys.put( "VIEW", Color.blue );
		keys.put( "WAIT", Color.blue );
		keys.put( "WARM", Color.blue );
		keys.put( "WHEN", Color.blue );
		keys.put( "WHENEVER", Color.blue );
		keys.put( "WHERE", Color.blue );
		keys.put( "WIDTH", Color.blue );
		keys.put( "WITH", Color.blue );
		keys.put( "WORK", Color.blue );
		// These single-character keys are colored red rather than blue. Because they live in the
		// same table, isKeyword reports them as keywords too.
		keys.put( ";", Color.red );
		// STRING_LITERAL_COLOR is read when initColors runs, not when the class loads. For
		// example, setting it to Color.gray and then constructing a new pane gives the quote a
		// gray entry. A table built earlier keeps the old color until initColors runs again.
		keys.put( "'", STRING_LITERAL_COLOR );
		keys.put( "(", Color.red );
		keys.put( ")", Color.red );
		keys.put( "=", Color.red );
		keys.put( ">", Color.red );
		keys.put( "<", Color.red );
		keys.put( "*", Color.red );

		// The reference is replaced as a whole, so any entries that other code put into the
		// previous table are not carried over.
		ColorView.keywords = keys;
	}
}
