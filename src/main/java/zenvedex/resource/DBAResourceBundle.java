/*
 * Wraps ResourceBundle lookup for one base name and locale. When the bundle failed to load or a
 * key is missing, it returns the key itself, so callers still get displayable text. getString also
 * swaps one of two fixed names in the looked-up text for the other, based on
 * LocaleManager.getIsDBMaker. getTitle pads non-English text with a space on each side.
 */
package zenvedex.resource;

import zenvedex.locale.LocaleManager;

import java.util.Locale;
import java.util.ResourceBundle;

public class DBAResourceBundle {
    public ResourceBundle res = null;
    Locale locale = null;
    String resource;
    public DBAResourceBundle(String resource, Locale locale) {
	    try {
            this.locale = locale;
            this.resource = resource;
            // If loading fails, res stays null and every lookup returns its key unchanged.
            res = ResourceBundle.getBundle(resource, locale);
	    }catch(Exception e) {
		    System.out.println("Can't get resource file "+resource+" "+locale.toString());
	    }
    }

    public String getString(String variable) {
	    if(res == null)
		    return variable;
	    String str = "";
	    try {
		    str = res.getString(variable);
            if(LocaleManager.getIsDBMaker() == false) {
                // Only the first occurrence is swapped; idx + 7 skips the seven-letter word, so
                // text of the form A + word + B becomes A + replacement + B.
                int idx = str.indexOf("DBMaker");
                if(idx >= 0) {
                    String tmp = str.substring(0, idx);
                    tmp = tmp.concat("DBMaster");
                    tmp = tmp + str.substring(idx + 7, str.length());
                    str = tmp;
                }
            }
            if(LocaleManager.getIsDBMaker() == true) {
                // Mirror of the block above for the other direction; idx + 8 skips the
                // eight-letter word.
                int idx = str.indexOf("DBMaster");
                if(idx >= 0) {
                    String tmp = str.substring(0, idx);
                    tmp = tmp.concat("DBMaker");
                    tmp = tmp + str.substring(idx + 8, str.length());
                    str = tmp;
                }
            }
        }catch(Exception e) {
			System.out.println("get \""+variable+"\" resource from "+resource+" "+locale.toString()+" file : "+e.getMessage());
			str = variable;
		}
		return str;
    }
    public String getTitle(String variable) {
	    if(res == null)
		    return variable;
	    String str = "";
	    try {
		    str = res.getString(variable);
		    // Compares only the language code, so any English locale such as en_GB gets no
		    // padding.
		    if(locale.getLanguage().equals(Locale.ENGLISH.getLanguage()) == false)
                str = " "+str+" ";
	    }catch(Exception e) {
		    System.out.println("get \""+variable+"\" resource failed: "+e.getMessage());
		    str = variable;
	    }
	    return str;
    }

};
