/*
 * Supplies wall-time Clock objects through the Factory interface: create() returns one shared
 * provider, and each get() builds a new clock via Clocks.
 */
package app.clock;

import app.inject.Factory;
import app.inject.Preconditions;

/** @see Clocks#createWallClock() */
public final class WallClockProvider implements Factory<Clock> {
  @Override
  public Clock get() {
    return provideWallClock();
  }

  public static WallClockProvider create() {
    return WallClockHolder.getInstance();
  }

  public static Clock provideWallClock() {
    return Preconditions.checkNotNull(
        Clocks.createWallClock(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class WallClockHolder {
    /**
     * Initialised once when the holder class is first used, so every create() call returns this
     * instance.
     */
    public static final WallClockProvider dINSTANCE = new WallClockProvider();

    public static WallClockProvider getInstance() {
      return dINSTANCE;
    }
  }
}
