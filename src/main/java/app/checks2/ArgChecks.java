package app.checks2;

/** Utility class for validating arguments. */
public final class ArgChecks {
  /**
   * Throws ArithmeticException naming the method and both operands when condition is false; it
   * carries the caller's own overflow test.
   */
  public static void checkNoOverflow(boolean condition, String methodName, int a, int b) {
    if (!condition) {
      throw new ArithmeticException(
          new StringBuilder(36 + String.valueOf(methodName).length())
              .append("overflow: ")
              .append(methodName)
              .append("(")
              .append(a)
              .append(", ")
              .append(b)
              .append(")")
              .toString());
    }
  }

  /**
   * Returns value unchanged so it can be used inline; zero and negatives throw.
   */
  public static int checkPositive(String arg, int value) {
    if (value <= 0) {
      throw new IllegalArgumentException(
          new StringBuilder(26 + String.valueOf(arg).length())
              .append(arg)
              .append(" (")
              .append(value)
              .append(") must be > 0")
              .toString());
    } else {
      return value;
    }
  }

  public static void checkRoundingNecessary(boolean condition) {
    if (!condition) {
      throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
    }
  }
}
