/*
 * Holds the application's current Locale as static state. A lazily created singleton sets it: the
 * constructor picks a locale from a language code and loads the default language, DBMaker flag and
 * enable flags from ToolInfo. localeChanged stores the new locale and relabels Swing file-chooser
 * texts from the resource bundle for that locale. It then forwards the event to a snapshot of the
 * registered listeners. Static getters translate the current locale back into language codes,
 * names and error-locale codes.
 */
package zenvedex.locale;

import zenvedex.resource.DBAResourceBundle;

import java.util.Locale;
import java.util.Vector;

import javax.swing.UIManager;

import startup.ToolInfo;

public class LocaleManager implements LocaleChangeListener {
    private static LocaleManager localeManager = null;

    /**
     * This is static and shared by every instance, while listenerList belongs to each instance.
     * Constructors, resetLocale and localeChanged all overwrite it.
     */
    private static Locale locale = null;
    private Vector listenerList = new Vector();

    /**
     * These four codes index language_enable and choose the locale in the constructor and in
     * resetLocale.
     */
    public static final short ENGLISH = 0; //en
    public static final short CHINESE = 1; //tw
    public static final short JAPANESE = 2; //jp
    public static final short CHINA = 3; //cn

    public static boolean isDBMaker = true;
    /**
     * All four languages start enabled until setLanguageEnableArray copies flags in.
     */
    public static boolean[] language_enable = {
            true, true, true, true};
    public static short default_System_Language = ENGLISH;

    /**
     * An unrecognised choice falls back to Locale.US. The static defaults are then refreshed from
     * ToolInfo.
     */
    public LocaleManager(short choice) {
        switch (choice) {
            case ENGLISH:
                locale = Locale.US;
                break;
            case CHINESE:
                locale = Locale.TAIWAN;
                break;
            case JAPANESE:
                locale = Locale.JAPAN;
                break;
            case CHINA:
                locale = Locale.CHINA;
                break;
            default:
                locale = Locale.US;
        }
        setDefaultSystemLanguage(ToolInfo.getDefaultLanguage());
        setIsDBMaker(ToolInfo.getDBMaker());
        setLanguageEnableArray(ToolInfo.getLanguageEnable());

    }

    public static boolean isWindows() {
        String os = System.getProperty("os.name");
        if (os != null && os.startsWith("Windows")) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * The default is re-read from ToolInfo on each call, but it is returned only on Windows; every
     * other OS gets ENGLISH.
     */
    public static short getDefaultSystemLanguage() {
        setDefaultSystemLanguage(ToolInfo.getDefaultLanguage());
        if (isWindows()) {
            return default_System_Language;
        }
        else {
            return ENGLISH;
        }
    }

    public static void setDefaultSystemLanguage(short lang) {
        default_System_Language = lang;
    }

    public static boolean getIsDBMaker() {
        setIsDBMaker(ToolInfo.getDBMaker());
        return isDBMaker;
    }

    public static void setIsDBMaker(boolean value) {
        isDBMaker = value;
    }

    /**
     * Copies element by element into the existing four-entry array. A shorter input leaves the
     * remaining flags unchanged, and a longer one throws ArrayIndexOutOfBoundsException.
     */
    public static void setLanguageEnableArray(boolean[] enableArray) {
        int size = enableArray.length;
        for (int index = 0; index < size; index++) {
            language_enable[index] = enableArray[index];
        }
    }

    /**
     * Unlike getDefaultSystemLanguage, this has no Windows check, so the configured default is
     * returned on any OS.
     */
    public static short getHelpFileLanguage() {
        setDefaultSystemLanguage(ToolInfo.getDefaultLanguage());
        return default_System_Language;
    }

    /**
     * The first call builds the singleton, which sets locale from the default system language.
     * Later calls return whatever locale was set last.
     */
    public static Locale getLocale() {
        if (localeManager == null) {
            localeManager = new LocaleManager(getDefaultSystemLanguage());
        }
        return locale;
    }

    public static LocaleManager getLocaleManager() {
        if (localeManager == null) {
            localeManager = new LocaleManager(getDefaultSystemLanguage());
        }
        return localeManager;
    }

    /**
     * language_choice is used only when no manager exists yet; after that it is ignored.
     */
    public static LocaleManager getLocaleManager(short language_choice) {
        if (localeManager == null) {
            localeManager = new LocaleManager(language_choice);
        }
        return localeManager;
    }

    /**
     * The lock guards listenerList against the snapshot taken in localeChanged.
     */
    public synchronized void addLocaleChangeListener(LocaleChangeListener
                                                     listener) {
        listenerList.addElement(listener);
    }

    public synchronized void removeLocaleChangeListener(LocaleChangeListener
        listener) {
        listenerList.removeElement(listener);
    }

    /**
     * Returns a copy, so changes to the returned Vector do not alter the registrations.
     */
    public Vector getLocaleChangedListener() {
        Vector listeners = (Vector) listenerList.clone();
        return listeners;
    }

    public void localeChanged(LocaleChangeEvent e) {
        // The locale must be stored before the bundle is built, because the bundle reads it back
        // through getLocale().
        locale = e.getLocale();

        DBAResourceBundle res = new DBAResourceBundle(
                "zenvedex.dbautproperties.zenvedex.Res", LocaleManager.getLocale());
        UIManager.put("FileChooser.filesOfTypeLabelText",
                      res.getString("File_of_types"));
        UIManager.put("FileChooser.filesOfTypeLabelMnemonic", new Integer(116));
        UIManager.put("FileChooser.fileNameLabelText",
                      res.getString("File_name"));
        UIManager.put("FileChooser.fileNameLabelMnemonic", new Integer(110));
        UIManager.put("FileChooser.lookInLabelText",
                      res.getString("Look_in"));
        UIManager.put("FileChooser.lookInLabelMnemonic", new Integer(105));
        UIManager.put("FileChooser.cancelButtonText",
                      res.getString("Cancel"));
        UIManager.put("FileChooser.cancelButtonMnemonic", new Integer(99));
        UIManager.put("FileChooser.acceptAllFileFilterText", res.getString("All_Files"));
        UIManager.put("FileChooser.saveButtonText",res.getString("saveButtonText"));
        UIManager.put("FileChooser.openButtonText",res.getString("openButtonText"));
        UIManager.put("FileChooser.saveDialogTitleText",res.getString("saveDialogTitleText"));
        UIManager.put("FileChooser.openDialogTitleText",res.getString("openDialogTitleText"));
        // This replaces the cancel text set above from the "Cancel" key with the
        // "cancelButtonText" entry.
        UIManager.put("FileChooser.cancelButtonText",res.getString("cancelButtonText"));
        UIManager.put("FileChooser.saveButtonToolTipText",res.getString("saveButtonToolTipText"));
        UIManager.put("FileChooser.openButtonToolTipText",res.getString("openButtonToolTipText"));
        UIManager.put("FileChooser.cancelButtonToolTipText",res.getString("cancelButtonToolTipText"));

        Vector listeners;
        // The snapshot is taken under the lock and the listeners are called outside it. A listener
        // that adds or removes itself during notification therefore does not disturb this loop.
        synchronized (this) {
            listeners = (Vector) listenerList.clone();
        }
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            ( (LocaleChangeListener) listeners.elementAt(i)).localeChanged(e);
        }
    }

    /**
     * Only the stored locale changes; no listeners are notified and the file-chooser texts stay as
     * they are. Any code other than ENGLISH, CHINESE or CHINA selects Locale.JAPAN.
     */
    public void resetLocale(short choice) {
        if (choice == ENGLISH) {
            locale = Locale.US;
        }
        else if (choice == CHINESE) {
            locale = Locale.TAIWAN;
        }
        else if (choice == CHINA) {
            locale = Locale.CHINA;
        }
        else {
            locale = Locale.JAPAN;
        }
    }

    /**
     * getLocale may create the singleton. A locale outside the four known ones reports "english".
     */
    public static String getLanguage() {
        if (getLocale().equals(Locale.US)) {
            return new String("english");
        }
        else if (getLocale().equals(Locale.TAIWAN)) {
            return new String("chinese");
        }
        else if (getLocale().equals(Locale.JAPAN)) {
            return new String("japanese");
        }
        else if (getLocale().equals(Locale.CHINA)) {
            return new String("china");
        }
        else {
            return new String("english");
        }
    }

    /**
     * This uses the same mapping as getLanguage, expressed as the short codes, with ENGLISH for
     * any unknown locale.
     */
    public static short getLanguageChoice() {
        if (getLocale().equals(Locale.TAIWAN)) {
            return CHINESE;
        }
        else if (getLocale().equals(Locale.US)) {
            return ENGLISH;
        }
        else if (getLocale().equals(Locale.JAPAN)) {
            return JAPANESE;
        }
        else if (getLocale().equals(Locale.CHINA)) {
            return CHINA;
        }
        else {
            return ENGLISH;
        }
    }

    /**
     * Compares by identity with the Locale constants. Any other locale, including Locale.US,
     * yields "en".
     */
    public static String getErrlcode() {
        Locale currentLocale = getLocale();
        if (currentLocale == Locale.TAIWAN) {
            return "zh_TW";
        }
        else if (currentLocale == Locale.CHINA) {
            return "zh_CN";
        }
        else if (currentLocale == Locale.JAPAN) {
            return "ja";
        }
        else {
            return "en";
        }
    }
}
