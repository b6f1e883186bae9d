package unnamed;

public final class IllegalArgumentThrower5 {
  public static void throwIllegalArgument(String msg, Object first, Object second, int number) {
    // Always throws; the number is appended last, in decimal.
    throw new IllegalArgumentException(msg + first + second + number);
  }

  /** The same failure for an enum value that matched no constant, as the SWIG enums call it. */
  public static void raise(String msg, Class<?> type, String middle, int value) {
    throwIllegalArgument(msg, type, middle, value);
  }

  public static void throwException(String msg, Class<?> type, String middle, int value) {
    throwIllegalArgument(msg, type, middle, value);
  }

  public static void fail(String msg, Class<?> type, String middle, int value) {
    throwIllegalArgument(msg, type, middle, value);
  }
}
