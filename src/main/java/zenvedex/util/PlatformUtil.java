package zenvedex.util;

/**
 * Platform util
 */
public class PlatformUtil 
{

    public static final String OS_NAME = System.getProperty("os.name");
    public static final String FILE_SEPARATOR = System.getProperty("file.separator");
    private static final String SPACE = " ";
    
    private static final String OS_WINDOWS = "Windows";
    private static final String OS_WINDOWS_8 = OS_WINDOWS
		+ SPACE +"8";

    private PlatformUtil()
    {
    }
    
    /**
     * Determines whether fire key typed events depending on the type of
     * platform.
     * @return if fire key typed events is enabled or not.
     */
    public static boolean isKeyTypedEnabled()
    {
        return isWindows8();
    }
            
    /**
     * Checks whether executes on windows 8 
     * 
     * @return whether executes on windows 8 or not
     */
    public static boolean isWindows8() 
    {
		return isWindows() 
				&& isSystemPropertyStartsWith(OS_NAME, OS_WINDOWS_8);
	}

    /**
     * Checks whether executes on window
     * 
     * @return if executes on windows
     */
    public static boolean isWindows() 
    {
		return isSystemPropertyStartsWith(OS_NAME, OS_WINDOWS);
	}
    
    /**
     * Method to determine if system property starts with given expected 
     * property
     * 
     * @param systemProperty property's value that get from system properties
     *        record
     * @param expectedProperty prefix of excepted property's value that want to
     *        compare
     * @return true if result is true either false
     * 
     */
    private static boolean isSystemPropertyStartsWith(String systemProperty
			, String expectedProperty) 
    {
		boolean result = false;

		if(systemProperty != null && systemProperty.startsWith(expectedProperty)) 
		{
			result = true;
		}

		return result;
	}
}
