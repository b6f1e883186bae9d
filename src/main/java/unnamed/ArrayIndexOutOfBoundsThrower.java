/*
 * Always throws, with "Index < 0: " before the index, so -1 gives "Index < 0: -1".
 */
package unnamed;

public final class ArrayIndexOutOfBoundsThrower {
  public static void throwArrayIndexOutOfBounds(int index) {
    throw new ArrayIndexOutOfBoundsException("Index < 0: " + index);
  }
}
