/*
 * Always throws, and the message is the text followed by four objects joined in order.
 */
package unnamed;

public final class IllegalArgumentThrower7 {
  public static void throwIllegalArgument(String msg, Object first, Object second, Object third, Object fourth) {
    throw new IllegalArgumentException(msg + first + second + third + fourth);
  }
}
