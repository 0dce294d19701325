/*
 * A flat toolbar button that shows an icon loaded from a resource path and shows a bevel border
 * only while the mouse interacts with it. The constructor sets size, icon, empty border and
 * optional tooltip, then jbInit attaches a listener that swaps borders: raised on enter or click,
 * lowered on press, empty on exit or release.
 */
package zenvedex.comp;

import zenvedex.resource.DBAImageResource;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;

public class ToolBarButton
	extends JButton {

   String iconPath = null;
   String tipText = null;

   public ToolBarButton(String iconPath, String tipText) {
      this.iconPath = iconPath;
      this.tipText = tipText;
      setPreferredSize(new Dimension(20, 20));
      setIcon(DBAImageResource.getResource(getClass(), iconPath));
      setBorder(BorderFactory.createEmptyBorder());
      if(tipText != null) {
         setToolTipText(tipText);
      }
      jbInit();
   }

   public void jbInit() {
      addMouseListener(new MouseListener() {
         public void mouseEntered(MouseEvent e1) {
            AreaIn();
         }

         public void mouseExited(MouseEvent e2) {
            AreaOut();
         }

         public void mousePressed(MouseEvent e3) {
            AreaPress();
         }

         public void mouseReleased(MouseEvent e4) {
            AreaOut();
         }

         public void mouseClicked(MouseEvent e5) {
            AreaIn();
         }
      });
   }

   /**
    * Bevels are applied only while enabled, but AreaOut resets unconditionally, so leaving or
    * releasing always restores the flat look.
    */
   private void AreaIn() {
      if(isEnabled()) {
         setBorder(BorderFactory.createRaisedBevelBorder());
      }
   }

   private void AreaOut() {
      setBorder(BorderFactory.createEmptyBorder());
   }

   private void AreaPress() {
      if(isEnabled()) {
         setBorder(BorderFactory.createLoweredBevelBorder());
      }
   }
}
