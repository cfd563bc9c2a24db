package app.clock;

/** Provides factory methods for {@link Clock} implementations. */
public abstract class Clocks {

  /**
   * Returns a {@link Clock} which returns wall time in milliseconds.
   */
  public static Clock createWallClock() {
    return new WallClock();
  }

  /**
   * Returns a {@link Clock} which returns the time in milliseconds since system boot.
   */
  public static Clock createElapsedClock() {
    // Elapsed time keeps counting through deep sleep and ignores wall-clock changes.
    return new ElapsedClock();
  }
}
