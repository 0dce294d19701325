/*
 * Builds a localized Help button with mnemonic and icon that opens context-sensitive help through
 * the main frame's help broker, or stays disabled when no broker exists.
 */
package queryAnalyzer;

import zenvedex.comp.DbaButton;
import zenvedex.resource.DBAImageResource;
import zenvedex.resource.DBAResourceBundle;

import java.awt.Dimension;

import javax.help.CSH;
import javax.help.DefaultHelpBroker;

public class HelpButton extends DbaButton
{
  DBAResourceBundle res;
  DefaultHelpBroker broker;
  public HelpButton(Dimension d)
  {
    super( d, true );
    // Reads QueryFrame's bundle and broker at construction, so QueryFrame.frame must already be
    // set.
    res = QueryFrame.res;
    broker = QueryFrame.frame.mainHB;
    this.setText(res.getString("Help"));
    this.setMnemonic( 'H' );
    this.setIcon(DBAImageResource.getResource(getClass(),"/zenvedex/dbautimages/help.gif"));
    this.setToolTipText(res.getString("Help"));
    if( broker == null )
    {
      this.setEnabled(false);
    }
    else
    {
      super.addActionListener(new CSH.DisplayHelpFromSource( broker ));
    }
  }
  public HelpButton()
  {
    // Default size is 80 by 20.
    this(new Dimension( 80, 20 ));
  }
}
