/*
 * Borderless filler panel, 80 pixels wide by default or a caller-given size.
 */
package zenvedex.CommonUt;

import java.awt.Dimension;

import javax.swing.JPanel;

public class EmptyPanel extends JPanel
{
   public EmptyPanel()
   {
      setPreferredSize(new Dimension(80, 0));
      setBorder(null);
   }

   public EmptyPanel(Dimension d)
   {
      setPreferredSize(d);
      setBorder(null);
   }
}
