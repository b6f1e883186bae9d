/*
 * Always throws, and the message is the text, the number and three objects joined in that order.
 */
package unnamed;

public final class IllegalArgumentThrower3 {
  public static void throwIllegalArgument(String msg, int number, Object first, Object second, Object third) {
    throw new IllegalArgumentException(msg + number + first + second + third);
  }
}
