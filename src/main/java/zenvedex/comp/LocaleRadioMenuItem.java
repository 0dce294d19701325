/*
 * A radio menu item for one language that gets its label and mnemonic from a resource bundle. On
 * click it tells LocaleManager to switch to the matching Locale, stores the choice in
 * CorePreferences and saves the preferences. The item also registers itself as a locale listener,
 * so its label is translated again whenever the locale changes, including changes it starts
 * itself. Values that match no known language are treated as English throughout.
 */
package zenvedex.comp;

import zenvedex.locale.LocaleChangeEvent;
import zenvedex.locale.LocaleChangeListener;
import zenvedex.locale.LocaleManager;
import zenvedex.preference.CorePreferences;
import zenvedex.resource.DBAResourceBundle;

import java.awt.event.ActionEvent;
import java.util.Locale;

public class LocaleRadioMenuItem extends DbaRadioMenuItem
	implements LocaleChangeListener
{
	private DBAResourceBundle res=new DBAResourceBundle("zenvedex.dbautproperties.zenvedex.Res"
		,LocaleManager.getLocale());
	/**
	 * A LocaleManager language constant, fixed at construction; it selects both the label and the
	 * Locale used on click.
	 */
	private short language_choice;

	public LocaleRadioMenuItem(short language_choice)
	{
		this.language_choice=language_choice;
		switch(language_choice)
		{
			case LocaleManager.CHINESE:
				setText(res.getString("Chinese"));
				setMnemonic('C');
			break;
			case LocaleManager.JAPANESE:
				setText(res.getString("Japanese"));
				setMnemonic('J');
			break;
			case LocaleManager.CHINA:
			        setText(res.getString("China"));
			        setMnemonic('H');
	        break;
			// Default falls through to the English case, so any unrecognised value gets the
			// English label and the 'E' mnemonic.
			default:
			case LocaleManager.ENGLISH:
				setText(res.getString("English"));
				setMnemonic('E');
			break;
		}
		// ReflectionAction finds language_actionPerformed by name at click time, so renaming that
		// method leaves the item with no working handler and only prints an exception.
		addActionListener(new ReflectionAction(this,"language_actionPerformed"));

		LocaleManager.getLocaleManager().addLocaleChangeListener(this);
	}

	/**
	 * Switches the application locale and saves the choice.
	 *
	 * @param e	
	 */
  public void language_actionPerformed(ActionEvent e)
  {
    CorePreferences cp = null;
    switch (language_choice)
    {
      // The CHINESE choice maps to Locale.TAIWAN and CHINA maps to Locale.CHINA.
      case LocaleManager.CHINESE:
        (LocaleManager.getLocaleManager()).localeChanged(
            new LocaleChangeEvent(this, Locale.TAIWAN));
        System.out.println("CHINESE = " + getLanguageChoice());
        // The locale is switched before the preferences are saved, so a failed save is only
        // printed and the new locale stays active without being persisted.
        CorePreferences.setLanguageChoice(getLanguageChoice());
        cp = CorePreferences.getCorePreferences();
        try
        {
          cp.save();
        }
        catch (Exception ec)
        {
          ec.printStackTrace();
        }
        break;
      case LocaleManager.JAPANESE:
        (LocaleManager.getLocaleManager()).localeChanged(
            new LocaleChangeEvent(this, Locale.JAPAN));
        System.out.println("JAPANESE = " + getLanguageChoice());
        CorePreferences.setLanguageChoice(getLanguageChoice());
        cp = CorePreferences.getCorePreferences();
        try
        {
          cp.save();
        }
        catch (Exception ej)
        {
          ej.printStackTrace();
        }
        break;
      case LocaleManager.CHINA:
        (LocaleManager.getLocaleManager()).localeChanged(
            new LocaleChangeEvent(this, Locale.CHINA));
        System.out.println("CHINA = " + getLanguageChoice());
        CorePreferences.setLanguageChoice(getLanguageChoice());
        cp = CorePreferences.getCorePreferences();
        try
        {
          cp.save();
        }
        catch (Exception ec)
        {
          ec.printStackTrace();
        }
        break;
      default:
      // Unknown choices reach this case as well, so they switch to Locale.US and are saved as
      // given.
      case LocaleManager.ENGLISH:
        (LocaleManager.getLocaleManager()).localeChanged(
            new LocaleChangeEvent(this, Locale.US));
        System.out.println("ENGLISH = " + getLanguageChoice());
        CorePreferences.setLanguageChoice(getLanguageChoice());
        cp = CorePreferences.getCorePreferences();
        try
        {
          cp.save();
        }
        catch (Exception ee)
        {
          ee.printStackTrace();
        }
        break;
    }
  }
	
	public short getLanguageChoice()
	{
		return language_choice;
	}	
	
	/**
	 * Reloads the resources and updates the item text.
	 *	
	 * @param e	
	 */
	public void localeChanged(LocaleChangeEvent e)
	{
		// A null event rebuilds the bundle from LocaleManager's current locale instead of the
		// event's locale.
		if(e!=null) 
			res=new DBAResourceBundle("zenvedex.dbautproperties.zenvedex.Res", e.getLocale());
		else
			res=new DBAResourceBundle("zenvedex.dbautproperties.zenvedex.Res", LocaleManager.getLocale());
			
		// Only the text is refreshed; the mnemonic set in the constructor is kept.
		switch(language_choice)
		{
			case LocaleManager.CHINESE:
				setText(res.getString("Chinese"));
			break;
			case LocaleManager.JAPANESE:
				setText(res.getString("Japanese"));
			break;
			case LocaleManager.CHINA:
			        setText(res.getString("China"));
			break;
			default:
			case LocaleManager.ENGLISH:
				setText(res.getString("English"));
			break;
		}
	}	
}
