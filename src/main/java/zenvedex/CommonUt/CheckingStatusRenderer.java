/*
 * Table cell renderer that shows a centred status icon instead of text, choosing the icon by the
 * cell's integer value.
 */
package zenvedex.CommonUt;

import zenvedex.resource.DBAImageResource;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class CheckingStatusRenderer extends DefaultTableCellRenderer 
{
   /**
    * Indexed by the status constants below, so the order must match them; FAIL and REPAIRFAIL
    * share the same image.
    */
   private ImageIcon images[] = {
      new ImageIcon("") ,
      DBAImageResource.getResource(getClass(), "/zenvedex/dbautimages/inprocess.gif"),
      DBAImageResource.getResource(getClass(), "/zenvedex/dbautimages/checkok.gif"),
      DBAImageResource.getResource(getClass(), "/zenvedex/dbautimages/repairok.gif"),
      DBAImageResource.getResource(getClass(), "/zenvedex/dbautimages/checkfail.gif"),
      DBAImageResource.getResource(getClass(), "/zenvedex/dbautimages/checkfail.gif") };
   public static final int WAITING = 0;
   public static final int INPROCESS = 1;
   public static final int SUCCESS = 2;
   public static final int REPAIROK = 3;
   public static final int FAIL = 4;
   public static final int REPAIRFAIL = 5;

   public CheckingStatusRenderer()
   {
      super();
      setHorizontalAlignment(SwingConstants.CENTER);
   }

   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) 
   {
      // The cell value must be an Integer, since any other type fails this cast.
      Integer i = (Integer) value;

      // Out-of-range codes fall back to index 0, so a value of 7 or -1 shows the WAITING icon.
      if (i.intValue() < 0 || i.intValue() >= images.length) {
         i = new Integer(0);
      }

      setIcon(images[i.intValue()]);
      return this;
   }
}
