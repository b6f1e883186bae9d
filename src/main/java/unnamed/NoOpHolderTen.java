/*
 * Offers one static method that takes nothing, does nothing and returns at once.
 */
package unnamed;

public abstract class NoOpHolderTen {
  public static void doNothing() {}
}
