/*
 * Always throws, and the message is the text and both objects joined in order.
 */
package unnamed;

public final class IllegalArgumentMessageThrower {
  public static void throwIllegalArgument(String msg, Object first, Object second) {
    throw new IllegalArgumentException(msg + first + second);
  }
}
