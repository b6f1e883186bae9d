/*
 * Always throws IllegalStateException, and the message is the text and both objects joined in
 * order.
 */
package unnamed;

public final class IllegalStateThrower {
  public static void throwIllegalState(String msg, Object first, Object second) {
    throw new IllegalStateException(msg + first + second);
  }
}
