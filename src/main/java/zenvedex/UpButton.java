/*
 * Swing button with no text or icon that stores a constructor-supplied long in a public field.
 */
package zenvedex;

import javax.swing.JButton;

public class UpButton extends JButton {
	public long max;

	public UpButton(long maxLong) {
		max = maxLong;
	}
}
