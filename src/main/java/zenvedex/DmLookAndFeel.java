/*
 * Metal look and feel whose constructor picks a plain font in the user text font's family,
 * starting at size 12 and shrinking until the 52 Latin letters fit in 380 pixels. The result is
 * kept in fontUI. A bare Component subclass exists only to obtain FontMetrics for measuring. If no
 * user text font exists, fontUI stays null.
 */
package zenvedex;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class DmLookAndFeel extends MetalLookAndFeel
{
	private FontUIResource fontUI = null;

	public DmLookAndFeel()
	{
		Font defaultFont = MetalLookAndFeel.getUserTextFont();
		if(defaultFont==null)
		{
			System.out.println("default font=null");
			return;
		}
		defaultFont = new Font(defaultFont.getName(),Font.PLAIN,12);
		Component cmp = new MyComponent();
		FontMetrics fm = cmp.getFontMetrics(defaultFont);
		// shrink the font until the full alphabet fits in 380 pixels
		char[] checkstr = new char[52];
		for(int i = 0;i<26;i++)
		{
			checkstr[i] = (char)(i+'A');
			checkstr[i+26] = (char)(i+'a');

		}
		while(true)
		{
			int width = fm.charsWidth(checkstr,0,checkstr.length);
			if(width>380)
			{
				// Each pass drops one point, so a width of 400 at size 12 leads to a new
				// measurement at 11.
				defaultFont = new Font(defaultFont.getName(),Font.PLAIN,defaultFont.getSize()-1);
				fm = cmp.getFontMetrics(defaultFont);
				continue;
			}
			else
			{
				fontUI = new FontUIResource(defaultFont);
				break;
			}

		}
	}

	private static class MyComponent extends Component
	{
		MyComponent()
		{
		}
	}
}
