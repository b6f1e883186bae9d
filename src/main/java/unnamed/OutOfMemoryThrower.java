/*
 * Always throws an OutOfMemoryError that has no message.
 */
package unnamed;

public final class OutOfMemoryThrower {
  public static void throwOutOfMemory() {
    throw new OutOfMemoryError();
  }
}
