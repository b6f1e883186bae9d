/*
 * Always throws an AssertionError whose detail is the given object.
 */
package unnamed;

public final class AssertionErrorThrower {
  public static void throwAssertionError(Object detail) {
    throw new AssertionError(detail);
  }
}
