/*
 * Displays a bold title above a plain, wrapped body, both taken from one string split at its first
 * newline. The two read-only text areas share the panel's background, which defaults to the
 * look-and-feel button background. Font sizes given as zero or less fall back to 18 for the title
 * and 12 for the body. setText splits new text the same way the constructor does.
 */
package zenvedex.comp;

import zenvedex.locale.LocaleManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class WizardTextPane
	extends JPanel {
	
   private int FirstLineFontSize = 18;
   private int OtherLineFontSize = 12;
   private WizardTextArea titlearea = new WizardTextArea();
   private WizardTextArea bodyarea = new WizardTextArea();

   public WizardTextPane(int first, int other) {
      this(first, other, null, null);
   }

   public WizardTextPane(int first, int other, String source) {
      this(first, other, null, source);
   }

   public WizardTextPane(int first, int other, Color background) {
      this(first, other, background, null);
   }

   public WizardTextPane(int first, int other, Color background, String source) {
      setLayout(new BorderLayout(0, 0));
      //source init
      if(source != null) {
         // Splits at the first newline only: "Title\nA\nB" gives the title "Title" and the body
         // "A\nB", while text with no newline becomes the whole title with an empty body.
         int jumpLine = source.indexOf('\n');
         if(jumpLine < 0) {
            titlearea = new WizardTextArea(source);
            bodyarea = new WizardTextArea();
         } else {
            titlearea = new WizardTextArea(source.substring(0, jumpLine));
            bodyarea = new WizardTextArea(source.substring(jumpLine + 1));
         }
      } else {
         titlearea = new WizardTextArea();
         bodyarea = new WizardTextArea();
      }
      //background init
      Color bg;
      if(background == null) {
         bg = UIManager.getColor("Button.background");
      } else {
         bg = background;
      }
      setBackground(bg);
      titlearea.setBackground(bg);
      bodyarea.setBackground(bg);
      //font size init
      if(first > 0) {
         FirstLineFontSize = first;
      }
      if(other > 0) {
         OtherLineFontSize = other;
      }
      titlearea.setFont(new Font(titlearea.getFont().getName(), Font.BOLD,
		  FirstLineFontSize));
      bodyarea.setFont(new Font(bodyarea.getFont().getName(), Font.PLAIN, OtherLineFontSize));
      bodyarea.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      add(titlearea, BorderLayout.NORTH);
      add(bodyarea, BorderLayout.CENTER);
      setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
   }

   public void setText(String source) {
      // A null argument leaves the text in both areas unchanged.
      if(source == null) {
         return;
      }
      int jumpLine = source.indexOf('\n');
      if(jumpLine < 0) {
         titlearea.setText(source);
         bodyarea.setText("");
      } else {
         titlearea.setText(source.substring(0, jumpLine));
         bodyarea.setText(source.substring(jumpLine + 1));
         // The body caret is reset only when the body gets new text, because an empty body already
         // has its caret at 0.
         bodyarea.setCaretPosition(0);
      }
      titlearea.setCaretPosition(0);
   }

   public void setBackground(Color color) {
      super.setBackground(color);
      // The null checks cover calls that arrive before the text areas are assigned, such as calls
      // made during superclass construction.
      if(titlearea != null) {
         titlearea.setBackground(color);
      }
      if(bodyarea != null) {
         bodyarea.setBackground(color);
      }
   }

   private class WizardTextArea
	   extends JTextArea {

      public WizardTextArea() {
         this(null);
      }

      public WizardTextArea(String text) {
         setEditable(false);
         setLineWrap(true);
         // Text breaks at word boundaries only when the chosen language is ENGLISH; for any other
         // choice, lines may break inside words.
         if(LocaleManager.getLanguageChoice() == LocaleManager.ENGLISH) {
            setWrapStyleWord(true);
         } else {
            setWrapStyleWord(false);
         }
         if(text != null) {
            setText(text);
         }
      }
   }
}
