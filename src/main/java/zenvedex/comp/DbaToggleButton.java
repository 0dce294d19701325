/*
 * Builds a toggle button fixed at 110 by 24 pixels with no margins. When the LocaleManager
 * language is not English, the mnemonic is added to the text in parentheses if the text does not
 * already contain that letter in either case. Both setMnemonic and setText apply this rule, so the
 * suffix appears whichever of them is called last; for example, text "Datei" with mnemonic 'x'
 * becomes "Datei(x)", while mnemonic 'd' leaves it unchanged.
 */
package zenvedex.comp;

import zenvedex.locale.LocaleManager;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

/**
 * A fixed-size toggle button that shows its mnemonic in the text
 * for non-English languages.
 */
public class DbaToggleButton extends JToggleButton
{
	public DbaToggleButton()
	{
		setPreferredSize(new Dimension(110,24));
		setMinimumSize(new Dimension(110,24));
		setMaximumSize(new Dimension(110,24));
		setMargin( new Insets(0,0,0,0));
	}

	public DbaToggleButton(String t, char c, ReflectionAction a, ImageIcon icon)
	{
		this();
		this.setText(t);
		this.setMnemonic(c);
		this.addActionListener(a);
		this.setIcon(icon);
	}

	public DbaToggleButton(String t, char c, ImageIcon icon)
	{
		this();
		this.setText(t);
		this.setMnemonic(c);
		this.setIcon(icon);
	}

	public void setMnemonic(char c)
	{
		super.setMnemonic(c);
		if(LocaleManager.getLanguageChoice()!=LocaleManager.ENGLISH)
		{
      String t=this.getText();
      String upper_t=t.toUpperCase();
      String lower_t=t.toLowerCase();
      // Empty text gets no suffix, and a text already ending in "(c)" contains c, so calling
      // setMnemonic again does not add a second suffix.
      if( t.length()>0 && upper_t.indexOf(c)<0 && lower_t.indexOf(c)<0)
      {
      	super.setText(t+ "(" +c+ ")");
      }
		}
	}

	public void setText(String t)
	{
		if(this.getMnemonic()==0 || LocaleManager.getLanguageChoice()==LocaleManager.ENGLISH)
		{
			super.setText(t);
			return;
		}
		if(LocaleManager.getLanguageChoice()!=LocaleManager.ENGLISH)
		{
      char c=(char)this.getMnemonic();
      String upper_t=t.toUpperCase();
      String lower_t=t.toLowerCase();
      if( t.length()>0 && upper_t.indexOf(c)<0 && lower_t.indexOf(c)<0)
      {
      	super.setText(t+ "(" +c+ ")");
      }
      else
      {
        super.setText(t);
      }
		}
	}
}
