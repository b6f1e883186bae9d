/*
 * Offers one static method that takes nothing, does nothing and returns at once.
 */
package unnamed;

public abstract class NoOpHolderOne {
  public static void doNothing() {}
}
