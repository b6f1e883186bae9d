package unnamed;

public final class IllegalArgumentThrower3 {
  public static void throwIllegalArgument(String msg, int major, Object spec, Object o, Object extbleSet) {
    // Always throws; the number is written in decimal between the text and the values.
    throw new IllegalArgumentException(msg + major + spec + o + extbleSet);
  }
}
