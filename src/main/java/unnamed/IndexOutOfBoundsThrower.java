/*
 * Always throws an IndexOutOfBoundsException that has no message.
 */
package unnamed;

public final class IndexOutOfBoundsThrower {
  public static void throwIndexOutOfBounds() {
    throw new IndexOutOfBoundsException();
  }
}
