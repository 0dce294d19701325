package startup;

/**
 * What the shared zenvedex library needs to know of the tool it runs in.
 */
public class ToolInfo {
    /** File name of the core preferences, kept beside dmconfig.ini. */
    public static String getToolConfigName() {
        return "jsql.xml";
    }

    /** Language used when no preference says otherwise: English. */
    public static short getDefaultLanguage() {
        return 0;
    }

    /** True for DBMaker, false for DBMaster. */
    public static boolean getDBMaker() {
        return true;
    }

    /** Languages the tool offers: English, Traditional Chinese, Japanese, Simplified Chinese. */
    public static boolean[] getLanguageEnable() {
        return new boolean[] {true, true, true, true};
    }
}
