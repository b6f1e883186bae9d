/*
 * Always throws, and the message is the text followed by the value's string form.
 */
package unnamed;

public final class IllegalArgumentThrower6 {
  public static void throwIllegalArgument(String msg, Object value) {
    throw new IllegalArgumentException(msg + value);
  }
}
