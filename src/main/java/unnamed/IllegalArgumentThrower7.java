package unnamed;

public final class IllegalArgumentThrower7 {
  public static void throwIllegalArgument(String msg, Object spec, Object extbleSet, Object index, Object o) {
    // Always throws; the five values are joined without separators.
    throw new IllegalArgumentException(msg + spec + extbleSet + index + o);
  }
}
