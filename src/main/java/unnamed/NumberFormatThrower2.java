package unnamed;

public final class NumberFormatThrower2 {
  public static void throwNumberFormat(String msg, Object str, Object extbleSet) {
    // Always throws; the three values are joined with no separator.
    throw new NumberFormatException(msg + str + extbleSet);
  }
}
