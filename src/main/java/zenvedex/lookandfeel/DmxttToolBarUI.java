package zenvedex.lookandfeel;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalToolBarUI;

/**
 * The tool bar UI of the DBMaker tools, installed as "ToolBarUI" over the Metal look and feel.
 */
public class DmxttToolBarUI extends MetalToolBarUI {
    public static ComponentUI createUI(JComponent c) {
        return new DmxttToolBarUI();
    }
}
