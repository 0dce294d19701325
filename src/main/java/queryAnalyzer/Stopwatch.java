package queryAnalyzer;

/**
 * Measures the execution time of a statement, in milliseconds.
 */
public class Stopwatch
{
  private long startTime = 0;
  private long stopTime  = 0;

  public void start()
  {
    startTime = System.currentTimeMillis();
  }

  public void stop()
  {
    stopTime = System.currentTimeMillis();
  }

  public long getElapsedTime()
  {
    return stopTime - startTime;
  }
}
