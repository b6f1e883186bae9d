package unnamed;

public final class IllegalArgumentStringThrower {
  /**
   * Always throws, using the string unchanged as the message.
   */
  public static void throwIllegalArgument(String str) {
    throw new IllegalArgumentException(str);
  }
}
