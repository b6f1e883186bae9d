package unnamed;

public final class IllegalStateThrower {
  /**
   * Always throws; the message is the three values concatenated with no separator.
   */
  public static void throwIllegalState(String msg, Object spec, Object extbleSet) {
    throw new IllegalStateException(msg + spec + extbleSet);
  }
}
