/*
 * Loads a help resource bundle in the Japan locale when LocaleManager reports the Japanese help
 * language, and in the US locale otherwise. Missing keys fall back to the text of the "home"
 * entry.
 */
package zenvedex.resource;

import zenvedex.locale.LocaleManager;

import java.util.Locale;
import java.util.ResourceBundle;

public class HelpResourceBundle 
{
   private ResourceBundle res = null;
   private String resource;

   public HelpResourceBundle( String resource)
   {
      try{
         this.resource = resource;
         Locale locale = null;
         if(LocaleManager.getHelpFileLanguage() == LocaleManager.JAPANESE)
            locale = Locale.JAPAN;
         else
            locale = Locale.US;
         // On failure res stays null, and getString then returns keys unchanged.
         res = ResourceBundle.getBundle( resource, locale );
      }
      catch(Exception e)
      {
         System.out.println( "Can't get resource file " + resource);
      }
   }

   public String getString(String variable)
   {
      if(res == null)
        return variable;

      String str = "";
      try{			
         str = res.getString(variable);
      }catch(Exception e)
      {
         System.out.println( "get \""+variable+"\" resource from "+resource+" file : "+e.getMessage());
         // A missing key resolves to whatever the "home" key yields.
         str = getString("home");
      }
      return str;
   }

}
