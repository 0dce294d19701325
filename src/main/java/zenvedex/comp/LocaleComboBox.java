/*
 * Fills a combo box with one entry for each enabled language, labelled through a resource bundle
 * in the current locale, and selects the entry that matches the stored language choice. Each entry
 * keeps its language index, so getSelectedLanguageChoice returns that index rather than the
 * entry's position in the list.
 */
package zenvedex.comp;

import zenvedex.GuiUt;
import zenvedex.locale.LocaleManager;
import zenvedex.resource.DBAResourceBundle;

import javax.swing.JComboBox;

public class LocaleComboBox extends JComboBox
{
	private DBAResourceBundle res=new DBAResourceBundle("zenvedex.dbautproperties.zenvedex.Res"
		,LocaleManager.getLocale());
	/**
	 * Indexed by language index, so it needs at least as many entries as
	 * LocaleManager.language_enable or strs[i] throws.
	 */
	private String[] strs={"English","Chinese","Japanese","China"};

	class Choice
	{
		short choice;
		String text;
		Choice(short choice,String text)
		{
			this.choice=choice;
			this.text=text;
		}

		public String toString()
		{
			return text;
		}
	}

	public LocaleComboBox()
	{
		int selection=LocaleManager.getLanguageChoice();
		for(short i=0;i<LocaleManager.language_enable.length;i++)
		{
			if(LocaleManager.language_enable[i]==true)
			{
				// The new entry's list position is the number of enabled languages before it,
				// which is less than i when an earlier language is disabled.
				addItem( new Choice(i,res.getString(strs[i])) );
				if(selection==i)
				{
				  if ( LocaleManager.getDefaultSystemLanguage() == LocaleManager.JAPANESE
				         && i == LocaleManager.JAPANESE )
				  {
				    // The list position is chosen from the language index; for example, with
				    // Japanese as both the system default and the choice, the position one below
				    // its index is selected.
				    setSelectedIndex( i-1);
				  }
				  else if ( LocaleManager.getDefaultSystemLanguage() == LocaleManager.CHINA
				         && i == LocaleManager.CHINA )
				  {
				    setSelectedIndex( i-2);
				  }
				  else // re-map the index depending on the ACTUAL selection
				  {
  				  int itemCount = getItemCount();
  				  if ( GuiUt.isWindows())
  				  {
    				  setSelectedIndex( i);
  				  }
				    else if ( itemCount==2 && i == LocaleManager.JAPANESE )
  				  {
    				  setSelectedIndex( i-1);
  				  }
  				  else
  				  {
    				  setSelectedIndex( i);
  				  }
				  }
				}
			}
		}
	}

	public short getSelectedLanguageChoice()
	{
       Choice c=(Choice)this.getSelectedItem();
       // Returns the language index stored in the entry, not the selected position.
       return c.choice;
	}
}
