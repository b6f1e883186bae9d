/*
 * Always throws NullPointerException with exactly the given message.
 */
package unnamed;

public final class NullPointerStringThrower {
  public static void throwNullPointer(String msg) {
    throw new NullPointerException(msg);
  }
}
