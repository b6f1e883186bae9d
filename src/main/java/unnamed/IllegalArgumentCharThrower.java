/*
 * Always throws; the int is cast to a char, so 65 appends 'A'.
 */
package unnamed;

public final class IllegalArgumentCharThrower {
  public static void throwIllegalArgument(String msg, Object value, int charCode) {
    throw new IllegalArgumentException(msg + value + (char)(charCode));
  }
}
