/*
 * A combo box whose drop-down list can be wider than the box, sized to fit the widest item's text.
 * That width is recomputed from the items whenever a model is set, and getPopupSize raises it to
 * at least the box's current width. Outside action listeners are held in a private multicaster
 * rather than the superclass, and this_actionPerformed is the only place they are called, after
 * the tooltip is updated.
 */
package zenvedex.comp;

import zenvedex.GuiUt;

import java.awt.AWTEventMulticaster;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

public class SteppedComboBox
	extends JComboBox {

   protected int popupWidth;

   private ActionListener listener = null;

   public SteppedComboBox() {
      setUI(new SteppedComboBoxUI());
      popupWidth = 0;
      // Registered through super so that the overridden addActionListener does not add it to the
      // private multicaster.
      super.addActionListener(new ReflectionAction(this,
		  "this_actionPerformed"));
   }

   public SteppedComboBox(ComboBoxModel aModel) {
      super(aModel);
      setUI(new SteppedComboBoxUI());
      popupWidth = initPreferredWidth();
      super.addActionListener(new ReflectionAction(this,
		  "this_actionPerformed"));
   }

   public SteppedComboBox(Object[] items) {
      super(items);
      setUI(new SteppedComboBoxUI());
      popupWidth = initPreferredWidth();
      super.addActionListener(new ReflectionAction(this,
		  "this_actionPerformed"));
   }

   public SteppedComboBox(Vector items) {
      super(items);
      setUI(new SteppedComboBoxUI());
      popupWidth = initPreferredWidth();
      super.addActionListener(new ReflectionAction(this,
		  "this_actionPerformed"));
   }

   public void setModel(ComboBoxModel model) {
      super.setModel(model);
      popupWidth = initPreferredWidth();
   }

   /**
    * Takes the widest item text measured with GuiUt's font metrics and adds 20 pixels of padding;
    * items 40 and 65 wide give 85, and an empty model gives 20.
    */
   private int initPreferredWidth() {
      int maxwidth = 0;
      int curwidth = 0;
      int size = getItemCount();
      FontMetrics fm = GuiUt.getFontMetrics();
      char[] ca = null;
      for(int i = 0; i < size; i++) {
         ca = getItemAt(i).toString().toCharArray();
         curwidth = fm.charsWidth(ca, 0, ca.length);
         maxwidth = (curwidth > maxwidth) ? curwidth : maxwidth;
      }
      return maxwidth + 20;
   }

   public Dimension getPopupSize() {
      Dimension size = getSize();
      // The stored width only grows: with 85 stored and a 120-pixel box, 120 is kept until
      // setModel recomputes it.
      if(popupWidth < 1 || popupWidth < size.width) {
         popupWidth = size.width;
      }
      return new Dimension(popupWidth, size.height);
   }

   public void addActionListener(ActionListener l) {
      listener = AWTEventMulticaster.add(listener, l);
   }

   /**
    * The tooltip shows the selected text, is cleared when that text is blank, and is left
    * unchanged when nothing is selected.
    */
   public void this_actionPerformed(ActionEvent e) {
      Object obj = getSelectedItem();
      if(obj != null) {
         if(obj.toString().trim().length() > 0) {
            setToolTipText(getSelectedItem().toString());
         } else {
            setToolTipText(null);
         }
      }
      if(listener != null) {
         listener.actionPerformed(e);
      }
   }
}
