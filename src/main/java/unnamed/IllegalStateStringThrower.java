/*
 * Always throws IllegalStateException, and a null value shows as "null" in the message.
 */
package unnamed;

public final class IllegalStateStringThrower {
  public static void throwIllegalState(String msg, Object value) {
    throw new IllegalStateException(msg + value);
  }
}
