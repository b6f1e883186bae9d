package unnamed;

public final class IllegalStateFourArgThrower2 {
  public static void throwIllegalState(String msg, Object spec, Object index, Object o, Object enumValue) {
    // Always throws; the five values are joined without separators.
    throw new IllegalStateException(msg + spec + index + o + enumValue);
  }
}
