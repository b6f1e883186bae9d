package unnamed;

public final class IllegalStateThrower5 {
  public static void throwIllegalState(String msg, int size, Object spec, int extbleSet) {
    // Always throws; both ints appear in decimal, joined with no separator.
    throw new IllegalStateException(msg + size + spec + extbleSet);
  }
}
