/*
 * Common accessor that lets callers read any field's current value.
 */
package zenvedex.textField;

public interface DbaTextField {
    public Object getValue();
}
