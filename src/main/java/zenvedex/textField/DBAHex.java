/*
 * Tests for hex digits by asking Character.digit for a radix-16 value.
 */
package zenvedex.textField;

/**
 * Hexadecimal utilities.
 */
public class DBAHex {
    public static boolean isHexDigit(char c) {
        return Character.digit(c, 16) >= 0;
    }
}
