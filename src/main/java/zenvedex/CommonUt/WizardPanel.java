/*
 * Contract for a wizard page: its title, an initResult flag and the component to focus.
 */
package zenvedex.CommonUt;

import java.awt.Component;

public interface WizardPanel {
    String getTitle();
    boolean initResult();
    Component getFocusComponent();
}
