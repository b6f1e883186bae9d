/*
 * Always throws NumberFormatException, and the message is the text and both objects joined in
 * order.
 */
package unnamed;

public final class NumberFormatThrower2 {
  public static void throwNumberFormat(String msg, Object first, Object second) {
    throw new NumberFormatException(msg + first + second);
  }
}
