/*
 * Receives a LocaleChangeEvent when the application's locale is changed.
 */
package zenvedex.locale;

import java.util.EventListener;

public interface LocaleChangeListener extends EventListener {
	public void localeChanged(LocaleChangeEvent e);
}
