package sqlparser;

/**
 * Receives the commands SQLParser reads from a script.
 */
public interface JSQLParserHandler {
	/** connect to DB USER [PASSWORD]: {connect, to, db, user, password or null} as written. */
	public void SQLConnect(String arrstr[]);

	/** disconnect, as written. */
	public void SQLDisconnect(String command);

	/** Any other statement, without its ";". */
	public void SQLStatement(String s);
}
