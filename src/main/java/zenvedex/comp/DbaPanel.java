/*
 * Panel that registers a context-sensitive help ID, looked up in the help bundle under the key
 * given at construction.
 */
package zenvedex.comp;

import zenvedex.resource.HelpResourceBundle;

import javax.help.CSH;
import javax.swing.JPanel;

public class DbaPanel extends JPanel {
    private String helpid;
    
    public DbaPanel(HelpResourceBundle helpres, String helpid) {
	super();
	this.helpid = helpid;
	resetHelpResourceBundle(helpres);
    }
    
    public String getHelpIDString() {
	return CSH.getHelpIDString(this);
    }
    
    public void resetHelpResourceBundle(HelpResourceBundle helpres) {
	String helpid_value = helpres.getString(helpid);
	// A key whose value equals the "home" value uses the key itself as the ID, unless the key is
	// "home".
	if (helpid_value != null && !helpid.equals("home") && helpid_value.equals(helpres.getString("home")))
	    helpid_value = helpid;
	CSH.setHelpIDString(this, helpid_value);
    }
}
