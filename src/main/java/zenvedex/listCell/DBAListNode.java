/*
 * Defines what a list entry supplies: an icon, display text, enabled flag.
 */
package zenvedex.listCell;

import javax.swing.ImageIcon;

public interface DBAListNode {
    public ImageIcon getImageIcon();
    public String toString();
    public boolean isEnable(); //Enable object.
}
