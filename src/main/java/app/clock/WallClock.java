package app.clock;

/** Android implementation of a {@link Clock}. */
public class WallClock implements Clock {
  /** Returns {@link System#currentTimeMillis()}. */
  @Override
  public long now() {
    // Can jump forward or backward when the user or network sets the clock.
    return System.currentTimeMillis();
  }
}
