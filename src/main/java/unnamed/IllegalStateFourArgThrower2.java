/*
 * Always throws IllegalStateException, and the message is the text followed by four objects joined
 * in order.
 */
package unnamed;

public final class IllegalStateFourArgThrower2 {
  public static void throwIllegalState(String msg, Object first, Object second, Object third, Object fourth) {
    throw new IllegalStateException(msg + first + second + third + fourth);
  }
}
