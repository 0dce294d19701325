/*
 * Table cell renderer that turns an Integer status code into a centred icon. SUCCESS shows the ok
 * image, FAIL the fail image, and any other code the waiting icon. The renderer hands back itself
 * for every cell.
 */
package zenvedex.CommonUt;

import zenvedex.resource.DBAImageResource;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class ProcessStatusRenderer extends DefaultTableCellRenderer 
{
   private ImageIcon fail = DBAImageResource.getResource(getClass(), "/zenvedex/dbautimages/checkfail.gif");
   private ImageIcon success = DBAImageResource.getResource(getClass(), "/zenvedex/dbautimages/checkok.gif");
   private ImageIcon waiting = new ImageIcon(""); 
   public static final int WAITING = 0;
   public static final int SUCCESS = 1;
   public static final int FAIL = 2;

   public ProcessStatusRenderer()
   {
      super();
      setHorizontalAlignment(SwingConstants.CENTER);
   }

   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) 
   {
      // The cell value must be an Integer; WAITING and any unknown code both fall to the default
      // branch.
      Integer i = (Integer) value;
      ImageIcon image = null;

      switch (i.intValue()) {
         case SUCCESS :
            image = success;
            break;
         case FAIL :
            image = fail;
            break;
         default :
            image = waiting;
            break;
      }

      // Only the icon is set here, so each call overwrites the previous cell's icon before the
      // table paints.
      setIcon(image);
      return this;
   }
}
