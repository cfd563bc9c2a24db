/*
 * Supplies elapsed-time Clock objects through the Factory interface: create() returns one shared
 * provider, and each get() builds a new clock via Clocks.
 */
package app.clock;

import app.inject.Factory;
import app.inject.Preconditions;

/** @see Clocks#createElapsedClock() */
public final class ElapsedClockProvider implements Factory<Clock> {
  @Override
  public Clock get() {
    return provideElapsedClock();
  }

  public static ElapsedClockProvider create() {
    return ElapsedClockHolder.getInstance();
  }

  public static Clock provideElapsedClock() {
    return Preconditions.checkNotNull(
        Clocks.createElapsedClock(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class ElapsedClockHolder {
    /**
     * Built once when the holder class is first used, so every create() call returns this same
     * instance.
     */
    public static final ElapsedClockProvider dINSTANCE = new ElapsedClockProvider();

    public static ElapsedClockProvider getInstance() {
      return dINSTANCE;
    }
  }
}
