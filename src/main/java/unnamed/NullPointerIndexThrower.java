/*
 * Always throws NullPointerException with a message like "at index 4".
 */
package unnamed;

public final class NullPointerIndexThrower {
  public static void throwNullPointerAtIndex(int index) {
    throw new NullPointerException("at index " + index);
  }
}
