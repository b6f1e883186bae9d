package unnamed;

public final class IllegalArgumentMessageThrower {
  /**
   * Always throws; the three values are joined with no separator.
   */
  public static void throwIllegalArgument(String msg, Object spec, Object extbleSet) {
    throw new IllegalArgumentException(msg + spec + extbleSet);
  }
}
