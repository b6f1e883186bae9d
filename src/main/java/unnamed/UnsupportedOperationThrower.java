/*
 * Always throws UnsupportedOperationException with exactly the given message.
 */
package unnamed;

public final class UnsupportedOperationThrower {
  public static void throwUnsupportedOperation(String msg) {
    throw new UnsupportedOperationException(msg);
  }
}
