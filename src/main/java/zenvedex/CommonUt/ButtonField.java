/*
 * Small panel that holds one centred 15 by 15 pixel button labelled with two dots, with no action
 * attached.
 */
package zenvedex.CommonUt;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ButtonField extends JPanel
{
    private JButton button = new JButton("..");
	
    public ButtonField()
    {
	super();

	button.setPreferredSize(new Dimension(15, 15));
	setLayout(new FlowLayout(FlowLayout.CENTER));        
	add(button);
    }
}
