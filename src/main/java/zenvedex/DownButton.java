/*
 * JButton subclass that holds a long minimum supplied at construction.
 */
package zenvedex;

import javax.swing.JButton;

public class DownButton extends JButton
{
	private long min;
	public DownButton(long minLong)
	{
		min = minLong;
	}
}
