package zenvedex.comp;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

/**
 * Combo box UI whose popup is as wide as SteppedComboBox.getPopupSize, so long items show whole.
 */
public class SteppedComboBoxUI extends MetalComboBoxUI {
   protected ComboPopup createPopup() {
      return new BasicComboPopup(comboBox) {
         protected Rectangle computePopupBounds(int px, int py, int pw, int ph) {
            Dimension size = ((SteppedComboBox)comboBox).getPopupSize();
            return super.computePopupBounds(px, py, size.width, ph);
         }
      };
   }
}
