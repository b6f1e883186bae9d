/*
 * Always throws, and the message is the text, the index and the object joined in order.
 */
package unnamed;

public final class IllegalArgumentIndexThrower {
  public static void throwIllegalArgument(String message, int index, Object exception) {
    throw new IllegalArgumentException(message + index + exception);
  }
}
