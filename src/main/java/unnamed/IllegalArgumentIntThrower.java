package unnamed;

public final class IllegalArgumentIntThrower {
  /**
   * Always throws; the message is the value followed by the int in decimal, e.g. "x" and 5 give
   * "x5".
   */
  public static void throwIllegalArgument(int capacity, Object value, int number) {
    // The int only sets the builder's initial capacity; it is not part of the message.
    throw new IllegalArgumentException(new StringBuilder(capacity).append(value).append(number).toString());
  }
}
