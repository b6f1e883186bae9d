package unnamed;

public final class IllegalArgumentThrower4 {
  /**
   * Always throws; the number appears in decimal between the text and the value.
   */
  public static void throwIllegalArgument(String msg, int major, Object spec) {
    throw new IllegalArgumentException(msg + major + spec);
  }
}
