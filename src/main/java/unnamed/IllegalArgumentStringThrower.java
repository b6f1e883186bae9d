/*
 * Always throws IllegalArgumentException with exactly the given message.
 */
package unnamed;

public final class IllegalArgumentStringThrower {
  public static void throwIllegalArgument(String message) {
    throw new IllegalArgumentException(message);
  }
}
