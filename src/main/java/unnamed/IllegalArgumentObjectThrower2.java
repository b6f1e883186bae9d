/*
 * Always throws with value.toString() as the message, so a null value throws NullPointerException
 * instead.
 */
package unnamed;

public final class IllegalArgumentObjectThrower2 {
  public static void throwIllegalArgument(Object value) {
    throw new IllegalArgumentException(value.toString());
  }
}
