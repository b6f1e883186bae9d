/*
 * Always throws IllegalStateException, so "count " and 3 give "count 3".
 */
package unnamed;

public final class IllegalStateIntThrower {
  public static void throwIllegalState(String msg, int number) {
    throw new IllegalStateException(msg + number);
  }
}
