/*
 * Pairs a display label with a separate true string, and toString returns only the label.
 */
package zenvedex.infoObject;

public class CommonDelimiterObject
{  
    private String  displayStr = null;
    /**
     * The true value is public and is read directly, since no getter exists for it.
     */
    public String   trueStr = null;
 
    public CommonDelimiterObject(String displayStr, String trueStr)
    {
        this.displayStr = displayStr;
        this.trueStr = trueStr;
    }

    public String toString()
    {
        return displayStr;
    }
}
