package zenvedex.locale;

import java.util.EventObject;
import java.util.Locale;

/**
 * Tells the LocaleChangeListeners which locale the tool changes to.
 */
public class LocaleChangeEvent extends EventObject {
    /**
     * May be null, because the constructor stores whatever it is given.
     */
    private Locale locale = null;

    /**
     * EventObject rejects a null source with IllegalArgumentException.
     */
    public LocaleChangeEvent(Object source, Locale locale) {
        super(source);
        this.locale = locale;
    }

    public Locale getLocale() {
        return locale;
    }
}
