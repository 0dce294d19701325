/*
 * Numbers the token kinds of a SQL lexer; tokenImage, indexed by these kinds, gives each kind's
 * printable form.
 */
package sqlparser;

public interface SQLParserConstants {

  int EOF = 0;
  int COMMENT_BLOCK = 4;
  int COMMENT_LINE = 5;
  int SPACES = 6;
  int CONNECT = 7;
  int DISCONNECT = 8;
  int QUOTED_ID = 9;
  int S_QUOTED_ID = 10;
  int ID = 11;
  int SEMICOLON = 12;

  /**
   * DEFAULT names a lexical state, not a token kind, so sharing 0 with EOF is no clash.
   */
  int DEFAULT = 0;

  /**
   * Entries 1 to 3 are newline, carriage return and tab, which have no named constant.
   */
  String[] tokenImage = {
    "<EOF>",
    "\"\\n\"",
    "\"\\r\"",
    "\"\\t\"",
    "<COMMENT_BLOCK>",
    "<COMMENT_LINE>",
    "<SPACES>",
    "\"connect\"",
    "\"disconnect\"",
    "<QUOTED_ID>",
    "<S_QUOTED_ID>",
    "<ID>",
    "\";\"",
  };

}
