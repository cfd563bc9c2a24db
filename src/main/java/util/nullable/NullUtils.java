/*
 * passThrough returns its argument unchanged, null included.
 */
package util.nullable;

import javax.annotation.Nullable;

public class NullUtils {
  public static <T> T passThrough(@Nullable T value) {
    return value;
  }
}
