/*
 * Feeds scripts to the static SQL parser and records, in order, what it passes to the three
 * handler callbacks, so each test compares that list with the expected split of the script. The
 * parser is created on the first parse and reinitialised on later ones, and the handler is set
 * again before each parse.
 */
package sqlparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SQLParserTest implements JSQLParserHandler {
  private static SQLParser parser = null;
  /**
   * JUnit makes a new instance for each test, so this list starts empty per test and collects the
   * callbacks of every parse in that test.
   */
  private List<String> calls = new ArrayList<String>();

  /**
   * The arguments of a connect command arrive as one array; a missing password shows up as null in
   * the expected lists.
   */
  public void SQLConnect(String[] arrstr) {
    calls.add("CONNECT " + Arrays.asList(arrstr));
  }

  public void SQLDisconnect(String arrstr) {
    calls.add("DISCONNECT " + arrstr);
  }

  public void SQLStatement(String s) {
    calls.add(s);
  }

  /** As AsJsql does: one parser, made once (STATIC), then ReInit. */
  private List<String> parse(String script) throws ParseException {
    if (parser == null)
      parser = new SQLParser(new StringReader(script));
    else
      SQLParser.ReInit(new StringReader(script));
    SQLParser.setHandle(this);
    // The callbacks run during this call, so the list is complete when it returns.
    SQLParser.ExpressionList();
    return calls;
  }

  @Test
  public void splitsAtSemicolonsOutsideQuotesAndDropsComments() throws Exception {
    // Semicolons inside single or double quotes and inside comments do not split a statement.
    // Empty statements from ";;" yield nothing, a doubled quote stays in the string, and "--"
    // drops the text up to the line end.
    assertEquals(Arrays.asList("insert into t values('a;b', \"c;d\")", "select a-b from t where x = 'it''s'",
        "select * from t", "update t set a = 1"),
        parse("insert into t values('a;b', \"c;d\"); -- one; two\n;;"
            + "select a-b /* ; */from t\r\nwhere x = 'it''s';select *\tfrom t;"
            + "update t--last\nset a = 1"));
  }

  @Test
  public void connectAndDisconnectGoToTheirHandlers() throws Exception {
    // Only a leading connect or disconnect counts as a command, in any letter case; "connect"
    // later in a select stays part of that statement.
    assertEquals(Arrays.asList("CONNECT [connect, to, DB1, SYSADM, null]",
        "CONNECT [CONNECT, TO, DB2, u, pass-word]", "DISCONNECT Disconnect", "select connect from t"),
        parse("connect to DB1 SYSADM; CONNECT TO DB2 u pass-word\n;Disconnect;select connect from t"));
  }

  @Test
  public void malformedCommandsEndInParseException() {
    // An unterminated quote, connect without "to", connect without a user, disconnect with an
    // argument, and connect with an extra word must each throw; fail(script) names any script that
    // parsed.
    for (String script : new String[] {"select 'unterminated", "connect DB1 SYSADM", "connect to DB1",
        "disconnect now", "connect to DB U P extra"}) {
      try {
        parse(script);
        fail(script);
      } catch (ParseException e) {
        // expected
      }
    }
  }
}
