/*
 * Always throws IndexOutOfBoundsException with exactly the given message.
 */
package unnamed;

public final class IndexOutOfBoundsStringThrower {
  public static void throwIndexOutOfBounds(String message) {
    throw new IndexOutOfBoundsException(message);
  }
}
