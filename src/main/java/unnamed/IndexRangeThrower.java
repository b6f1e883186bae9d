/*
 * Throws ArrayIndexOutOfBoundsException that reports an index and a length; e.g. index 9 and
 * length 4 give "Index > length: 9, 4".
 */
package unnamed;

public final class IndexRangeThrower {

    public static void throwIndexAboveLength(int index, int length) {
        String prefix = "Index > length: ";
        prefix = prefix + index;
        prefix = prefix + ", ";
        prefix = prefix + length;
        throw new ArrayIndexOutOfBoundsException(prefix);
    }
}
