/*
 * Declares a wake-up callback plus time constants counted in seconds.
 */
package zenvedex.alarm;

public interface Sleeper {
    public static final long ONE_SECOND = 1;
    public static final long ONE_MINUTE = 60;

    public void wakeUp();
}
