package unnamed;

public final class IllegalArgumentThrower5 {
  public static void throwIllegalArgument(String msg, Object spec, Object extbleSet, int major) {
    // Always throws; the number is appended last, in decimal.
    throw new IllegalArgumentException(msg + spec + extbleSet + major);
  }
}
