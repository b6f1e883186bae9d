/*
 * Always throws IllegalStateException, and the message is the text followed by four objects joined
 * in order.
 */
package unnamed;

public final class IllegalStateFourArgThrower {
  public static void throwIllegalState(String msg, Object descriptor, Object index, Object o, Object enumValue) {
    throw new IllegalStateException(msg + descriptor + index + o + enumValue);
  }
}
