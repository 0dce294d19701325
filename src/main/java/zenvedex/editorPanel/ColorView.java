/*
 * Word-wrapping plain-text view that paints each row token by token. Text inside single-quoted
 * literals uses SQLTextPane's literal colour, tokens found in the shared keywords table (looked up
 * in upper case) get their mapped colour, and all other text is black. The static keywords table
 * must be filled before any text outside a literal is drawn.
 */
package zenvedex.editorPanel;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.Segment;
import javax.swing.text.Utilities;
import javax.swing.text.WrappedPlainView;

public class ColorView
	extends WrappedPlainView {

   private Segment line = new Segment();
   public static Hashtable keywords = null;

   public ColorView(Element e) {
      super(e);
   }

   public ColorView(Element e, boolean wordWrap) {
      super(e, wordWrap);
   }

   protected int drawUnselectedText(Graphics g, int x, int y, int startOffset,
	   int endOffset)
	   throws BadLocationException {
      getDocument().getText(startOffset, endOffset - startOffset, line);
      // Delimiters are returned as tokens, so every character in the range is drawn exactly once.
      StringTokenizer str = new StringTokenizer(line.toString(),
		  " ;=><()',", true);
      int offset = 0;
      // a literal may have opened earlier in the line (wrapped row, selection)
      int lineStart = getElement().getElement(getElement().getElementIndex(startOffset)).getStartOffset();
      // An odd number of apostrophes between the paragraph start and startOffset means the range
      // begins inside a literal. For example, a wrapped row starting at cd' in x = 'ab cd' has one
      // apostrophe before it, so cd is drawn as a literal.
      boolean in_quote = getDocument().getText(lineStart, startOffset - lineStart).replaceAll("[^']", "").length() % 2 == 1;
      Color c = null;
      String t = null;
      while(str.hasMoreTokens()) {
         t = str.nextToken();
         if(t.equals("'")) {
            in_quote = !in_quote;
         }
         if(in_quote) {
            c = SQLTextPane.STRING_LITERAL_COLOR;
         }
         else if((c = (Color)keywords.get(
		     t.toUpperCase())) == null) {
            c = Color.black;
         }
         g.setColor(c);
         // The shared segment is narrowed to the current token and then advanced, so
         // drawTabbedText paints only that token and returns the x where the next token starts.
         line.count = t.length();
         x = Utilities.drawTabbedText(line, x, y, g, this, offset);
         line.offset += t.length();
         offset += t.length();
      }
      return x;
   }

   protected void drawLine(int lineIndex, Graphics g, int x, int y) {
      try {
         Element lineElement = getElement().getElement(lineIndex);
         int start = lineElement.getStartOffset();
         int end = lineElement.getEndOffset();

         // The length excludes the paragraph's final character, and quote tracking starts outside
         // a literal.
         getDocument().getText(start, (end - (start + 1)), line);

         StringTokenizer str = new StringTokenizer(line.toString(),
             " ;=><()',", true);
         int offset = 0;
         boolean in_quote = false;
         Color c = null;
         String t = null;
         while(str.hasMoreTokens()) {
            t = str.nextToken();
            if(t.equals("'")) {
               in_quote = !in_quote;
            }
            if(in_quote) {
               c = SQLTextPane.STRING_LITERAL_COLOR;
            }
            else if((c = (Color)keywords.get(
                t.toUpperCase())) == null) {
               c = Color.black;
            }
            g.setColor(c);
            line.count = t.length();
            x = Utilities.drawTabbedText(line, x, y, g, this, offset);
            line.offset += t.length();
            offset += t.length();
         }
      }
      catch(BadLocationException ble) {
         ble.printStackTrace();
      }
   }
}
