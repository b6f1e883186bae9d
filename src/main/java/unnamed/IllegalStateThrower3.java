package unnamed;

public final class IllegalStateThrower3 {
  public static void throwIllegalState(String msg, Object spec, Object extbleSet, Object index, Object o) {
    // Always throws; the five values are joined with no separator.
    throw new IllegalStateException(msg + spec + extbleSet + index + o);
  }
}
