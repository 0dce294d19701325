/*
 * Declares one setter that writes a string value into an implementing object.
 */
package zenvedex.infoObject;

public interface ComboBoxObject
{
   public void setValue(String strValue);
}
