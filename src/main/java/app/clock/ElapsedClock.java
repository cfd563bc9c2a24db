package app.clock;

import android.os.SystemClock;

/** Android implementation of a {@link Clock}. */
public class ElapsedClock implements Clock {
  /** Returns {@link SystemClock#elapsedRealtime()}. */
  @Override
  public long now() {
    // Counts from boot, includes deep sleep, and does not move when the clock is set.
    return SystemClock.elapsedRealtime();
  }
}
